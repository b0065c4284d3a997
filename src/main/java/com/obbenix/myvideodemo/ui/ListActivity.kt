/*
 * Builds the app's main screen from a bundled JSON asset: a horizontal strip of featured
 * wallpapers sits above a tabbed pager with one page per category. initView wires up the views,
 * menu links and the first-run banner. initData parses the asset, then creates one RadioButton and
 * one HotFragment per category and hands the fragments to WallpaperPagerAdapter. Tabs and pages
 * stay in step through shared indices: a tab's view id, its slot in tabButtons, its fragment's
 * slot in fragments and its pager position are all the category's index. A value stored in MMKV
 * decides whether the first-run banner shows.
 */
package com.obbenix.myvideodemo.ui

import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.hjdemj.mhf.R
import com.obbenix.myvideodemo.entity.LiveWallpaper
import com.tencent.mmkv.MMKV

import app.video.VideoAdapter
import app.base.BaseActivity
import app.listener.ListNoNetRunnable
import app.listener.ListTabChangeListener
import app.fragment.DigitalArtFragment
import app.fragment.HotFragment
import app.fragment.MaskNeonFragment
import app.fragment.VideoFragment
import app.util.click

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

class ListActivity: BaseActivity() {

    /**
     * Time of the last back press that only showed the exit toast. Its start value of 0 makes the
     * first press always show the toast.
     */
    private var lastBackPressTime: Long = 0

    private var scrollViewWidth: Int = 0
    /**
     * Tracked horizontal scroll of the tab strip, in pixels. Only onPageSelected changes it, by
     * the same amounts it passes to smoothScrollBy.
     */
    private var scrollOffset: Int = 0

    /**
     * Filled together in initData, so entry i of fragments and entry i of tabButtons belong to the
     * same category.
     */
    private val fragments = mutableListOf<Fragment>()
    private val tabButtons = mutableListOf<RadioButton>()

    private val wallpaperAdapter by lazy { VideoAdapter() }
    private val categoryFragment by lazy { HotFragment() }
    private val videoFragment by lazy { VideoFragment() }

    private val maskNeonFragment by lazy { MaskNeonFragment() }

    private val digitalArtFragment by lazy { DigitalArtFragment() }
    private val pagerAdapter by lazy { WallpaperPagerAdapter(supportFragmentManager) }

    /**
     * Two-press exit. With a press at 10000 ms, a second press at 11500 ms (1500 apart) exits. A
     * press at 12500 ms (2500 apart) shows the toast again and restarts the window.
     */
    override fun onBackPressed() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastBackPressTime > 2000) {
            ToastUtils.showShort(getString(R.string.exit))
            lastBackPressTime = System.currentTimeMillis()
        } else {
            finish()
            System.exit(0)
            Process.killProcess(Process.myPid())
        }
    }

    override fun initParams(bundle: Bundle?) { }

    override fun getLayoutId(): Int = R.layout.activity_list

    /**
     * Reads the whole asset line by line into one string; dropping the line breaks does not change
     * the JSON. If opening or reading fails, the error is printed and whatever text was read so
     * far is parsed.
     */
    override fun initData() {
        Log.d("demo", "initData: ")
        val inputStreamReader: InputStreamReader
        var bufferedReader: BufferedReader? = null
        val stringBuilder = StringBuilder()
        try {
            inputStreamReader = InputStreamReader(assets.open("livewallpaper_imageurls_local.json"))
            bufferedReader = BufferedReader(inputStreamReader)
            var line: String?
            while (bufferedReader.readLine().also { line = it } != null) {
                stringBuilder.append(line)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // Closing in finally releases the asset stream even after a read error. The reader is
            // still null if open failed, hence the safe call.
            bufferedReader?.close()
        }
        val data = stringBuilder.toString()
        val  liveWallpaper = GsonUtils.getGson()
        .fromJson(data, LiveWallpaper::class.java)
        // The rec entries feed the top horizontal strip.
        wallpaperAdapter.setList(liveWallpaper.rec)

         // A null category list adds no tabs or pages.
         liveWallpaper.category?.forEachIndexed { index, category ->
             val tab = LayoutInflater.from(this)
                 .inflate(R.layout.tabmenu_radiobutton, null) as RadioButton
             val params = RadioGroup.LayoutParams(
                 ViewGroup.LayoutParams.WRAP_CONTENT,
                 ViewGroup.LayoutParams.WRAP_CONTENT
             )
             // Leaves a 30 px gap to the right of each tab.
             params.setMargins(0, 0, 30, 0)
             tab.layoutParams = params

             tab.text = category.name
             // The id equals the index, so check(position) in onPageSelected and
             // check(DEFAULT_POSITION) pick a tab by its pager position.
             tab.id = index
             findViewById<RadioGroup>(R.id.tab_group).addView(tab)

             tabButtons.add(tab)

             // Each category gets its own HotFragment. Its adapter stays empty when the category's
             // list is null.
             val hotFragment = HotFragment()
             category.list?.let {
                 hotFragment.adapter.setList(it)
             }

             fragments.add(hotFragment )

         }

        // setData first removes any fragments the pager held before.
        pagerAdapter.setData(fragments)


        findViewById<RadioGroup>(R.id.tab_group).check(DEFAULT_POSITION)
    }

    override fun onNetworkError() {
        // runOnUiThread runs the runnable on the main thread, at once if the caller is already on
        // it.
        this.runOnUiThread(ListNoNetRunnable(this))
    }

    override fun initView() {
        // MMKV's decodeInt returns 0 for a missing key, so the banner shows until close_go or
        // go_button stores 1 under IS_FIRST.
        if(MMKV.mmkvWithID("app").decodeInt("IS_FIRST") < 1){
            findViewById<ConstraintLayout>(R.id.layout_go).visibility = View.VISIBLE
        }else{
            findViewById<ConstraintLayout>(R.id.layout_go).visibility = View.GONE
        }

        findViewById<ImageView>(R.id.title_img_screan).setImageDrawable(getDrawable(R.drawable.ic_baseline_more_vert_32))
        findViewById<TextView>(R.id.title_tv_title).text = getString(R.string.title)
        findViewById<RecyclerView>(R.id.top_recycle_list).layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.top_recycle_list).adapter = wallpaperAdapter
        // A featured item whose type equals "dynamic" (case-sensitive) opens VideoSetActivity; any
        // other type opens ImageSetActivity. Both receive the path under the "videoPath" extra,
        // and items with a null detailPath do nothing.
        wallpaperAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val rec = wallpaperAdapter.data[position]
                val type = rec.type
                val isVideo = type.equals("dynamic", false)
                val path = rec.detailPath
                if(isVideo){
                    if(path != null) {
                        val videoSetActivityIntent = Intent(this@ListActivity, VideoSetActivity::class.java)
                        videoSetActivityIntent.putExtra( "videoPath", path)
                        startActivity(videoSetActivityIntent)
                    }
                }else{
                    if(path != null) {
                        val imageSetActivityIntent = Intent(this@ListActivity, ImageSetActivity::class.java)
                        imageSetActivityIntent.putExtra( "videoPath", path)
                        startActivity(imageSetActivityIntent)
                    }
                }
            }
        })

        // Toggles the overflow menu overlay.
        findViewById<ImageView>(R.id.title_img_screan).click {
            if (findViewById<ConstraintLayout>(R.id.container).isVisible){
                findViewById<ConstraintLayout>(R.id.container).visibility = View.GONE
            }else{
                findViewById<ConstraintLayout>(R.id.container).visibility = View.VISIBLE
            }
        }
        // Each menu entry hides the overlay before starting its screen.
        findViewById<TextView>(R.id.privacy_policy).click {
            findViewById<ConstraintLayout>(R.id.container).visibility = View.GONE
            val webIntent = Intent(this@ListActivity, WebActivity::class.java)
            webIntent.putExtra("url", "https://www.app-pages.example/any/page2.html")
            startActivity(webIntent)
        }
        findViewById<TextView>(R.id.terms_of_service).click {
            findViewById<ConstraintLayout>(R.id.container).visibility = View.GONE
            val webIntent = Intent(this@ListActivity, WebActivity::class.java)
            webIntent.putExtra("url", "https://www.app-pages.example/any/page1.html")
            startActivity(webIntent)
        }
        findViewById<TextView>(R.id.share_app).click {
            findViewById<ConstraintLayout>(R.id.container).visibility = View.GONE
            startActivity(support.device.rom.DeviceUtils.createIntent("1"))
        }

        // These banner links open the same pages as the menu but leave the banner visible; only
        // close_go or go_button dismisses it.
        findViewById<TextView>(R.id.dialog_privacy_policy).click {
            val webIntent = Intent(this@ListActivity, WebActivity::class.java)
            webIntent.putExtra("url", "https://www.app-pages.example/any/page2.html")
            startActivity(webIntent)
        }
        findViewById<TextView>(R.id.dialog_terms_of_service).click {
            val webIntent = Intent(this@ListActivity, WebActivity::class.java)
            webIntent.putExtra("url", "https://www.app-pages.example/any/page1.html")
            startActivity(webIntent)
        }
        findViewById<ImageView>(R.id.close_go).click {
            findViewById<ConstraintLayout>(R.id.layout_go).visibility = View.GONE
            MMKV.mmkvWithID("app").encode("IS_FIRST", 1)
        }

        findViewById<Button>(R.id.go_button).click {
            findViewById<ConstraintLayout>(R.id.layout_go).visibility = View.GONE
            MMKV.mmkvWithID("app").encode("IS_FIRST", 1)
        }

        // Tapping the overlay itself closes it.
        findViewById<ConstraintLayout>(R.id.container).click {
            findViewById<ConstraintLayout>(R.id.container).visibility = View.GONE
        }
        findViewById<ViewPager>(R.id.viewpager).adapter = pagerAdapter
        // Tab changes go to ListTabChangeListener; page changes come back through the page
        // listener below and re-check the matching tab.
        findViewById<RadioGroup>(R.id.tab_group).setOnCheckedChangeListener(
            ListTabChangeListener(this))

        findViewById<ViewPager>(R.id.viewpager).setOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
            }

            // Keeps the selected tab inside the visible part of the scroll view
            override fun onPageSelected(position: Int) {
                findViewById<RadioGroup>(R.id.tab_group).check(position)
                // tabButtons[position] expects initData to have added a tab for every page.
                val tab = tabButtons[position]
                scrollViewWidth = findViewById<HorizontalScrollView>(R.id.scrollView).width
                // Example: with width 1000, offset 0 and a tab spanning 900..1150, right 1150 >
                // 1000, so the strip scrolls by 150 and the offset becomes 150. Later, for a tab
                // at 100..300, left 100 < 150, so the strip scrolls by -50 and the offset becomes
                // 100.
                if (scrollViewWidth + scrollOffset < tab.right) {
                    findViewById<HorizontalScrollView>(R.id.scrollView).smoothScrollBy(
                        tab.right - (scrollViewWidth + scrollOffset), 0
                    )
                    scrollOffset += tab.right - (scrollViewWidth + scrollOffset)
                }
                if (scrollOffset > tab.left) {
                    findViewById<HorizontalScrollView>(R.id.scrollView).smoothScrollBy(
                        tab.left - scrollOffset, 0
                    )
                    scrollOffset += tab.left - scrollOffset
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    /**
     * Pager adapter whose whole fragment list can be swapped through setData.
     */
    class WallpaperPagerAdapter(fragmentManager: FragmentManager) :
        FragmentStatePagerAdapter(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
        /**
         * Kept so setData can run its own removal transaction.
         */
        private val fragmentManager1: FragmentManager = fragmentManager

        var fragmentList: MutableList<Fragment> = mutableListOf()

        // Removes the previous fragments from the manager before showing the new list
        fun setData(fragments: MutableList<Fragment>) {
            val transaction = fragmentManager1.beginTransaction()
            for (fragment in fragmentList) {
                transaction.remove(fragment)
            }
            transaction.commit()
            // Runs the removal synchronously, so it has finished before notifyDataSetChanged makes
            // the pager rebuild its pages.
            fragmentManager1.executePendingTransactions()
            // Stores the caller's list itself; later changes to the activity's fragments list show
            // through here.
            fragmentList = fragments
            notifyDataSetChanged()
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            super.destroyItem(container, position, obj)
            // After the superclass handles the fragment, its view, if it still exists, is also
            // taken out of the container.
            fragmentList[position].view?.let { container.removeView(it) }
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            return super.instantiateItem(container, position)
        }

        override fun getItem(position: Int): Fragment {
            return fragmentList[position]
        }

        override fun getCount(): Int {
            return fragmentList.size
        }

        override fun getItemPosition(`object`: Any): Int {
            // Reporting POSITION_NONE for every object makes notifyDataSetChanged drop all current
            // pages and request them again from getItem.
            return POSITION_NONE
        }

    }

    companion object{
        /**
         * Index of the tab and page selected when the data is first loaded.
         */
        const val DEFAULT_POSITION = 0
    }
}
