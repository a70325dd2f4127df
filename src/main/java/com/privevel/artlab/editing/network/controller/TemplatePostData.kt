/*
 * Gson maps categoryId to the JSON key category_id, and page to page.
 */
package com.privevel.artlab.editing.network.controller

import com.google.gson.annotations.SerializedName as b_2

data class TemplatePostData(@b_2("category_id") var categoryId: String,
                            @b_2("page") var page: Int)
