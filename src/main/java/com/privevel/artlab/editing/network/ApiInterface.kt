/*
 * Declares the Retrofit endpoints the editor uses to fetch photos, fonts, graphics, templates and
 * backgrounds. Each method only builds a Call, so nothing is sent until a caller runs execute or
 * enqueue on it. The body is then parsed into the declared type by the converter the Retrofit
 * instance was built with. Methods with a path argument let the caller pick the endpoint.
 */
package com.privevel.artlab.editing.network

import app.fonts.db.FontDataWrapper
import app.fonts.db.FontDataWrapperDefault
import app.graphics.GraphicsItemsResponse
import app.graphics.GraphicsPackageResponse
import app.photo.PixabayPhoto
import app.template2.CategoryListResponse
import app.template2.PackageListResponse
import backgrounds.BackgroundsResponse
import devicebackgrounds.BackgroundsByDeviceResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import search.SearchResponse
import unsplash.ui.PhotoItem

interface ApiInterface {

    @GET("{path}")
    @Headers("Accept-Version: v1")
    fun getUnsplashRecentPhotos(
        @Path("path") path: String,
        @Query("page") page: Int,
        @Query("per_page") per_page: Int,
        @Query("order_by") order_by: String,
        @Query("client_id") client_id: String
    ): Call<List<PhotoItem>>

    /**
     * The leading slash makes this path resolve from the host root of the base URL, dropping any
     * path the base URL carries. Search results come wrapped in SearchResponse rather than a bare
     * list.
     */
    @GET("/search/{path}")
    @Headers("Accept-Version: v1")
    fun getUnsplashSearchPhotos(
        @Path("path") path: String,
        @Query("query") query: String,
        @Query("page") page: Int,
        @Query("per_page") per_page: Int,
        @Query("client_id" ) client_id:String
    ): Call<SearchResponse>

    /**
     * Same query shape as getPixabayRecentPhotos plus the search term q, but the result is parsed
     * as a list of PhotoItem, not PixabayPhoto.
     */
    @GET("{path}")
    fun getPixabaySearchPhotos(
        @Path("path") path: String,
        @Query("image_type") image_type: String,
        @Query("page") page: Int,
        @Query("per_page") per_page: Int,
        @Query("order") order: String,
        @Query("key") key: String,
        @Query("q") q: String
    ): Call<List<PhotoItem>>

    @GET("{path}")
    fun getPixabayRecentPhotos(
        @Path("path") path: String,
        @Query("image_type") image_type: String,
        @Query("page") page: Int,
        @Query("per_page") per_page: Int,
        @Query("order") order: String,
        @Query("key") key: String
    ): Call<List<PixabayPhoto>>

    /**
     * Returns the raw body as a String and leaves parsing to the caller, unlike getFontStore,
     * which parses into FontDataWrapper.
     */
    @Headers("Accept-Version:v1")
    @POST("{path}")
    fun getFontStoreJSON(@Path("path") path: String): Call<String>

    @POST("{path}")
    @Headers("Accept-Version: v1", "Content-Type: application/json")
    fun getFontStore(@Path("path") path: String): Call<FontDataWrapper>

    /**
     * No request body is sent; category_id travels in the query string of the POST.
     */
    @POST("{path}")
    @Headers("Accept-Version: v1", "Content-Type: application/json")
    fun getFontStoreItems(@Path("path") path: String, @Query("category_id") id: Int): Call<FontDataWrapperDefault>

    /**
     * Callers that omit device send device=android, as in every form method below.
     */
    @FormUrlEncoded
    @POST("category.php")
    @Headers("Accept-Version: v1", "Content-Type: application/json")
    fun getTemplateCategory(@Field("device") device: String = "android"):
            Call<CategoryListResponse>

    @FormUrlEncoded
    @POST("graphicscategory.php")
    @Headers("Accept-Version: v1", "Content-Type: application/json")
    fun getGraphics(@Field("device") device: String = "android"):
            Call<GraphicsPackageResponse>

    @FormUrlEncoded
    @POST("graphicsitems.php")
    @Headers("Accept-Version: v1", "Content-Type: application/json")
    fun getGraphicItems(@Field("device") device: String = "android",@Field("id") categoryID:Int):
            Call<GraphicsItemsResponse>

    /**
     * page defaults to 0; getTemplatesByCategory posts to the same script and adds a category
     * field.
     */
    @FormUrlEncoded
    @POST("template_v1.php")
    @Headers("Accept-Version: v1", "Content-Type: application/json")
    fun getTemplates(@Field("device") device: String = "android", @Field("page") page: Int = 0):
            Call<PackageListResponse>

    @FormUrlEncoded
    @POST("backgrounds.php")
    @Headers("Accept-Version: v1", "Content-Type: application/json")
    fun getBackgrounds2(@Field("device") device: String = "android"):
            Call<BackgroundsByDeviceResponse>

    /**
     * With no arguments this posts device=android, page=0 and category=0.
     */
    @FormUrlEncoded
    @POST("template_v1.php")
    @Headers("Accept-Version: v1", "Content-Type: application/json")
    fun getTemplatesByCategory(@Field("device") device: String = "android", @Field("page") page: Int = 0,
                               @Field("category") category: Int = 0):
            Call<PackageListResponse>

    /**
     * categoryID fills the whole path placeholder, so it selects the endpoint relative to the base
     * URL.
     */
    @POST("{path}")
    @Headers("Accept-Version: v1", "Content-Type: application/json")
    fun getBackgrounds(@Path("path") categoryID:String):
            Call<BackgroundsResponse>

}
