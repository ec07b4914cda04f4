/*
 * Exposes the device gallery to the UI as LiveData: the bucket list from GalleryHelper, a selected
 * bucket, and the images in that bucket. Setting or re-emitting the selected bucket makes
 * galleryItems switch to a fresh recentImagesOf query. A null bucket is passed to the query as id
 * -1.
 */
package com.zendania.android.photoeditor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap

class GalleryViewModel(
    private val galleryHelper: GalleryHelper
) : ViewModel() {
    companion object {

        @JvmStatic
        fun recentImagesOf(helper: GalleryHelper, bucket: GalleryBucket?): LiveData<List<GalleryItem>> {
            return helper.queryRecentImages(bucket?.bucketId ?: -1L)
        }
    }

    private val mutableSelectedBucket = MutableLiveData<GalleryBucket?>(null)
    val selectedBucket: LiveData<GalleryBucket?>
        get() = mutableSelectedBucket
    val galleryBuckets: LiveData<List<GalleryBucket>> = galleryHelper.queryBuckets()

    fun refreshBuckets() {
        galleryHelper.queryBuckets(galleryBuckets as MutableLiveData<List<GalleryBucket>>)
    }

    fun refreshSelectedBucket() {
        // Reassigning the current value re-emits it, so switchMap runs the image query again even
        // when the bucket has not changed.
        mutableSelectedBucket.apply { value = value }
    }

    fun setSelectedBucket(bucket: GalleryBucket?) {
        mutableSelectedBucket.value = bucket
    }

    val galleryItems = mutableSelectedBucket.switchMap { recentImagesOf(galleryHelper, it) }

}
