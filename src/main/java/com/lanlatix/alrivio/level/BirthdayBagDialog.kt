/*
 * Full-screen dialog for a birthday gift bag: a title with the user's name in gradient text, a
 * muted background video, a grid of gifts taken from the arguments, and a button that opens the
 * backpack. onCreate sets the style and reads the arguments, initViews fills the views, and
 * onStart sizes the window. The video plays once. When it completes, a still image fades in over
 * 1.5 s, and when that fade ends or is cancelled, the video is hidden and stopped. On every
 * dismiss, the message id is handed to the level manager's receiveBirthdayBag.
 */
package com.lanlatix.alrivio.level

import android.animation.Animator
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.view.animation.AnimationUtils
import common.createLazy as lazyValue
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.commonui.recycleview.layoutmanager.CenterGridLayoutManger
import com.lanlatix.frame.ext.isAlive as isSafe
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.level.data.GiftItemData
import com.lanlatix.alrivio.level.databinding.DialogBirthdayBagBinding
import com.lanlatix.alrivio.level.manager.LevelInfoSource
import com.lanlatix.alrivio.level.manager.LevelManager
import com.lanlatix.alrivio.level.manager.getLevelManager
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.data.UserInfo
import app.decor.GridSpacingItemDecoration
import app.log2.Logger2 as Logger
import binder.GiftItemViewBinder
import viewext.GradientTextHelper
import viewutil.gone
import viewutil.visible
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

class BirthdayBagDialog : BaseDialogFragment(R.layout.dialog_birthday_bag) {

    companion object {
        private const val GIFT_SPAN = 4
    }

    private fun initData() {
        // Bundle.getLong returns 0 when the key is absent, so msgId is null only when there are no
        // arguments at all.
        msgId = arguments?.getLong("key_message_id")
        giftList = arguments?.getParcelableArrayList("key_reward_list")
    }

    private fun playVideoBg() {
        binding.videoBg.setOnPreparedListener { player ->
            try {
                // Looping is off so the completion listener fires and hands over to the still
                // image.
                player.isLooping = false
                player.start()
            } catch (e: Exception) {
                Logger.d("tag_effect_view_video", "play, MediaPlayer start exception:$e")
                stopPlayVideoBg()
            }
        }
        binding.videoBg.setOnErrorListener { _, what, extra ->
            Logger.d("tag_effect_view_video", "play error:$what,$extra")
            stopPlayVideoBg()
            false
        }
        binding.videoBg.setOnCompletionListener {
            showVideoBgImg()
        }
        binding.videoBg.setMute(true)// 静音播放
        // The file path is resolved by LevelManager from the resource key that LevelInfoSource
        // gives for the birthday bag video.
        binding.videoBg.setVideoPath(LevelManager.instance.getResourcePath(LevelInfoSource.instance.birthdayBagVideo()))
        binding.videoBg.alpha = 1f
        binding.videoBg.visible()
    }

    private fun resetDialogAttributes() {
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        window.apply {
            // The window fills the screen with a transparent background, keeps the 0.7 dim behind
            // it and sticks to the top. It is set in onStart, when the dialog's window exists.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes = attributes.apply {
                gravity = Gravity.TOP
                dimAmount = 0.7f
            }
        }
        // A tap outside the dialog does not close it, so the onDismiss reward step runs only on an
        // explicit dismiss.
        dialog.setCanceledOnTouchOutside(false)
    }

    private fun showVideoBgImg() {
        binding.ivVideoBg.visible()
        // The image starts fully transparent and reaches full opacity over 1500 ms.
        binding.ivVideoBg.alpha = 0f
        val animatorListener = VideoAnimatorListener(this)
        binding.ivVideoBg.animate().alpha(1f)
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(1500L)
            .setListener(animatorListener)
            .start()
    }

    private fun stopPlayVideoBg() {
        // Clearing the listeners stops any further prepared, error or completion callbacks from
        // reaching this dialog.
        binding.videoBg.stopPlayback()
        binding.videoBg.setOnPreparedListener(null)
        binding.videoBg.setOnErrorListener(null)
        binding.videoBg.setOnCompletionListener(null)
    }

    // Callbacks not overridden here go to a no-op proxy
    private class VideoAnimatorListener(private val dialog: BirthdayBagDialog) : Animator.AnimatorListener by Proxy.newProxyInstance(
        Animator.AnimatorListener::class.java.classLoader,
        arrayOf(Animator.AnimatorListener::class.java),
        InvocationHandler { _, _, _ -> }
    ) as Animator.AnimatorListener {

        override fun onAnimationEnd(animation: Animator) {
            // The animation can end after the dialog has gone; when isSafe is false, binding is
            // not touched.
            if (!dialog.isSafe) return
            dialog.binding.videoBg.gone()
            dialog.stopPlayVideoBg()
        }

        override fun onAnimationCancel(animation: Animator) {
            // A cancelled fade is handled like a finished one, so the video is still hidden and
            // stopped.
            if (!dialog.isSafe) return
            dialog.binding.videoBg.gone()
            dialog.stopPlayVideoBg()
        }
    }


    /**
     * Both fields are filled from the arguments in initData.
     */
    var giftList: ArrayList<GiftItemData>? = null
    var msgId: Long? = null

    /**
     * The user info is read once, on first use, for the title.
     */
    private val myUserInfo: UserInfo? by lazyValue {
        ProfileManager.getMyUserInfo()
    }

    private val binding by viewBinding(DialogBirthdayBagBinding::bind)

    private var listAdapter = MultiTypeAdapter()

    override fun initViews() {
        super.initViews()
        // With no user info, the name slot in the title is an empty string.
        binding.tvTitle.text = ResourceUtils.getString(R.string.level_birthday_bag_title, myUserInfo?.name.orEmpty())
        GradientTextHelper.setGradient(
            binding.tvTitle,
            colors = listOf(
                ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFD598),
                ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFF3DB)
            ),
            positions = listOf(0f, 1f)
        )

        playVideoBg()

        binding.rvGifts.apply {
            // The binder is registered before items are set so every GiftItemData row has a view
            // binder.
            listAdapter.register(GiftItemData::class.java, GiftItemViewBinder())
            adapter = listAdapter
            layoutManager = CenterGridLayoutManger(GIFT_SPAN)
            addItemDecoration(GridSpacingItemDecoration(GIFT_SPAN, ScreenUtil.dp2px(10f), ScreenUtil.dp2px(6f), false))
            layoutAnimation = AnimationUtils.loadLayoutAnimation(context, R.anim.birthday_bag_gift_anim)
            // A null list shows an empty grid; the adapter gets a copy of the list.
            listAdapter.setItems(giftList?.toList().orEmpty())
            listAdapter.notifyDataSetChanged()
            // Scheduled after the items are set so the gift cells animate in on the next layout.
            scheduleLayoutAnimation()
        }
        binding.btnBackpack.setOnClickListener {
            // With no activity, navigation is skipped but the dialog still closes.
            activity?.let {
                Router.build(it, "/backpack").start()
            }
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is created, to take effect.
        setStyle(STYLE_NO_TITLE, com.lanlatix.alrivio.R.style.FullScreenDialogTheme)
        // The arguments are read before the view exists, so giftList is set by the time the grid
        // is filled.
        initData()
    }

    override fun onStart() {
        super.onStart()
        resetDialogAttributes()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs on every dismiss, including the backpack button, so each path reports the
        // message id.
        msgId?.let {
            getLevelManager().receiveBirthdayBag(it)
        }
    }
}
