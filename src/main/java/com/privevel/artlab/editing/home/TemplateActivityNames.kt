/*
 * Kotlin extension properties and functions that give TemplatePackageData, TemplateCategoryData,
 * TemplateItem, PackageDao, the adapters, TemplateViewModel and MyTemplate a second set of names.
 * Each getter, setter or function forwards straight to one declared member and keeps no state of
 * its own, so reading or writing through these names changes the underlying member directly.
 * Extensions are resolved statically: a caller sees these names only where this package's
 * top-level declarations are visible, in this package or through an import.
 */
package com.privevel.artlab.editing.home

import app.edit.MyTemplate
import app.gallery.GalleryAdapter
import app.gallery.ItemAdapter
import app.gallery.TabItemAdapter
import app.template.TemplateItem
import app.template.TemplateViewModel
import app.template2.PackageDao
import app.template2.TemplateCategoryData
import app.template2.TemplatePackageData

/*
 * The names TemplateActivity uses for members that their classes declare under other names
 * (the same fields and methods, one line each).
 */

var TemplatePackageData.message: String?
    get() = localPath
    set(value) { localPath = value }
var TemplatePackageData.isTemplate: Boolean
    get() = enabled
    set(value) { enabled = value }
var TemplatePackageData.isError: Boolean
    get() = downloaded
    set(value) { downloaded = value }
/**
 * premium and locked both read isPaid, so a value written through locked is seen at once through
 * premium; premium has no setter.
 */
val TemplatePackageData.premium: Int?
    get() = isPaid
var TemplatePackageData.locked: Int?
    get() = isPaid
    set(value) { isPaid = value }
var TemplatePackageData.sortOrder: Long
    get() = primaryIndex
    set(value) { primaryIndex = value }

var TemplateCategoryData.index: Int
    get() = orderBy
    set(value) { orderBy = value }
val TemplateCategoryData.name: String?
    get() = title

var TemplateItem.name: String?
    get() = title
    set(value) { title = value }
var TemplateItem.folder: String?
    get() = zipUrl
    set(value) { zipUrl = value }
var TemplateItem.thumbnail: String?
    get() = thumbimage
    set(value) { thumbimage = value }
var TemplateItem.time: Long?
    get() = itemOrder
    set(value) { itemOrder = value }
var TemplateItem.id: Long
    get() = templateItemId
    set(value) { templateItemId = value }

fun PackageDao.getPackages(categoryId: Int): List<TemplatePackageData> = getByCategory(categoryId)
/**
 * The spread operator passes the same items, in order, on to insert, and the returned list is
 * whatever that call returns; with no arguments an empty array is passed.
 */
fun PackageDao.insertAll(vararg items: TemplatePackageData?): List<Long> = insert(*items)

fun TabItemAdapter.setItems(list: List<TemplateCategoryData>) = submitList(list)

/**
 * No type is written here, so the property takes whatever type templates is declared with.
 */
val TemplateViewModel.userTemplates
    get() = templates
fun TemplateViewModel.insert(item: TemplateItem): Long = insertTemplate(item)

var ItemAdapter.isLoading: Boolean
    get() = loading
    set(value) { loading = value }
fun ItemAdapter.replaceLastItem(item: TemplatePackageData) = addItemAnimated(item)
fun ItemAdapter.removeLastItem() = scrollToLastItem()

var GalleryAdapter.isLoading: Boolean
    get() = pending
    set(value) { pending = value }
fun GalleryAdapter.replaceLastItem(item: TemplatePackageData) = setLoadedItem(item)
fun GalleryAdapter.removeLastItem() = removeLoading()

fun MyTemplate.setTitle(title: String?) = setProjectName(title)
fun MyTemplate.getTitle(): String? = getProjectName()
fun MyTemplate.setCreatedTime(time: Long) = setDataCreated(time)
fun MyTemplate.setUpdatedTime(time: Long) = setDataModified(time)
fun MyTemplate.setTemplateType(type: Int) = setBackgroundType(type)
fun MyTemplate.setSourceName(name: String?) = setBackgroundParent(name)
fun MyTemplate.setWidth(width: Float) = setPreviewWidth(width)
fun MyTemplate.setHeight(height: Float) = setPreviewHeight(height)
fun MyTemplate.getWidth() = getPreviewWidth()
fun MyTemplate.getHeight() = getPreviewHeight()
fun MyTemplate.setPosition(position: Int) = setLayoutPosition(position)
fun MyTemplate.setId(id: Long) = setTemplateId(id)
fun MyTemplate.getThumbnail(): String? = getThumb()
fun MyTemplate.getJson(): String = toJson()
