package com.oplus.games.gallery

import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import app.explore.binding.GalleryActivityBinding
import app.inject.Route
import com.oplus.games.stat.BaseTrackActivity

/**
 * The pictures of a post page ("/exp/gallery", which the page's web bridge opens with the
 * [GalleryBean] under [KEY_GALLERY_BEAN]), one a page, opened at the bean's index, with the
 * position shown as "n/count".
 */
@Route(path = ["/exp/gallery"])
class GalleryActivity : BaseTrackActivity() {

    companion object {
        const val KEY_GALLERY_BEAN = "KEY_GALLERY_BEAN"
    }

    override val pageNum: String = ""

    val binding by lazy { GalleryActivityBinding.inflate(layoutInflater) }

    val adapter = GalleryAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onInitViews() {
        binding.backButton.setOnClickListener { finish() }
        binding.gallery.adapter = adapter
        binding.gallery.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.indicator.text = "${position + 1}/${adapter.itemCount}"
            }
        })
    }

    override fun initData() {
        val bean = intent?.getParcelableExtra<GalleryBean>(KEY_GALLERY_BEAN)
        val urls = bean?.urls.orEmpty()
        adapter.setDatas(urls.map { ExposureMapper(it) })
        if (urls.isNotEmpty()) {
            val index = bean!!.index.coerceIn(0, urls.size - 1)
            binding.gallery.setCurrentItem(index, false)
            binding.indicator.text = "${index + 1}/${urls.size}"
        }
    }
}
