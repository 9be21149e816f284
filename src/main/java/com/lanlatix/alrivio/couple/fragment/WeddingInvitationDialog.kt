/*
 * Shows a full-screen wedding invitation card for a couple. It plays a one-shot flower animation,
 * loads the couple's details through the view model, and then fills in the card, the countdown,
 * the action button and the ring preview. The caller sets userInfo before the data loads. loadData
 * fetches the couple by userInfo's id and, on success, runs updateCardView and then
 * updateRingView. Two private adapters each implement a callback interface by delegating to a
 * do-nothing dynamic proxy and override only the one callback they need. Every asynchronous
 * callback checks isActiveWithView before it touches views.
 */
package com.lanlatix.alrivio.couple.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AlphaAnimation
import androidx.fragment.app.viewModels
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.effect.svga.parser
import com.lanlatix.frame.ext.isActiveWithView
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.runOnUiThread
import com.lanlatix.alrivio.couple.R
import countdown.CountDownCallback
import com.lanlatix.alrivio.couple.countdown.CountDownView
import com.lanlatix.alrivio.couple.data.CPUserInfo
import com.lanlatix.alrivio.couple.databinding.DialogCpWeddingInvitationBinding
import com.lanlatix.alrivio.couple.viewmodel.CoupleViewModel
import com.lanlatix.alrivio.couple.viewmodel.CoupleViewModelFactory
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.store.data.RingInfo
import com.lanlatix.alrivio.module.store.data.RingInfo as ChosenRing
import com.opensource.svgaplayer.SvgaCallback as SVGACallback
import com.opensource.svgaplayer.SvgaDrawable as SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import app.couple.CoupleUserInfo as CoupleInfo
import app.settings.Result2 as Resource2
import textutil.NameEllipsizer
import toast.ToastUtil
import viewutil.hide
import viewutil.show
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class WeddingInvitationDialog : BaseDialogFragment(R.layout.dialog_cp_wedding_invitation) {

    private val binding: DialogCpWeddingInvitationBinding by viewBinding { DialogCpWeddingInvitationBinding.bind(it) }

    private val coupleViewModel by viewModels<CoupleViewModel> { CoupleViewModelFactory() }

    /**
     * Read once when the dialog is constructed and compared against the shown user's id and the
     * proposer's uid to decide which button flow to offer.
     */
    private val myUid = ProfileManager.getMyUid()

    /**
     * Its id selects which couple to fetch, and its avatar and name fill the left side of the
     * card. If it is null, loadData fetches nothing and the card stays unfilled.
     */
    var userInfo: CPUserInfo? = null

    /**
     * Replaced in loadData from the fetched couple's ringGoodsInfo, so any value set before
     * loading is overwritten once a success arrives.
     */
    var ringInfo: RingInfo? = null

    override fun initViews() {
        super.initViews()

        // Only the left avatar is known up front; the right avatar waits for the fetched couple in
        // updateCardView.
        binding.avAvatarLeft.setImageUrl(userInfo?.avatarUrl)
        binding.ivClose.setOnClickListener { dismiss() }
        binding.vOutside.setOnClickListener { dismiss() }
        playAni()
    }

    override fun loadData() {
        super.loadData()
        userInfo?.let {
            // Observing with viewLifecycleOwner stops updates once the view is destroyed. Results
            // other than Success are ignored, which leaves the card in its layout state.
            coupleViewModel.getCp(it.id).observe(viewLifecycleOwner) { resource ->
                if (resource is Resource2.Success) {
                    val couple = resource.data
                    updateCardView(couple)
                    // The goods info is converted with the other module's helper, and its fields
                    // are copied into this package's RingInfo. A null ringGoodsInfo sets ringInfo
                    // to null, so updateRingView is skipped.
                    ringInfo = couple.ringGoodsInfo?.let { ring ->
                        ChosenRing.storeGoodsInfoToRingInfo(ring).run { RingInfo(goldCoins, id, dynamicPreviewUrl, resUrl, ringTitle, ringDesc, currencyType, bgColor, inUserPackage) }
                    }
                    ringInfo?.let { ring ->
                        updateRingView(ring)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate so routed fields are filled before initViews and loadData use
        // the fragment.
        Router.inject(this)
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // The window spans the whole screen with a transparent background, so taps outside the
        // card land on vOutside, which dismisses the dialog. The dim amount is set to half.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = window.attributes
        params.dimAmount = .5f
        window.attributes = params
    }

    private fun playAni() {
        val anim = binding.svAni
        anim.show()
        // Plays the flowers once.
        anim.loops = 1
        // The callback is attached before decoding so onStep is already wired when startAnimation
        // runs.
        anim.callback = SvgaCallbackAdapter(this)
        parser.decodeFromAssets("couple_floating_flowers.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                // Decoding finishes asynchronously, so the dialog may have been dismissed by the
                // time it completes.
                if (isActiveWithView()) {
                    val drawable = SVGADrawable(videoItem)
                    binding.svAni.setImageDrawable(drawable)
                    binding.svAni.startAnimation()
                }
            }

            // If decoding fails, nothing is drawn and onStep never fires, so this path never fades
            // the button in.
            override fun onError() {

            }
        })
    }

    // Callbacks other than onStep go to a proxy that does nothing
    private class SvgaCallbackAdapter(private val dialog: WeddingInvitationDialog) :
        SVGACallback by (Proxy.newProxyInstance(
            SVGACallback::class.java.classLoader,
            arrayOf(SVGACallback::class.java),
            InvocationHandler { _, _, _ -> }
        ) as SVGACallback) {

        // The player may report steps off the main thread, so view access is posted to the UI
        // thread. isActiveWithView() guards against the dialog's views being gone by the time the post runs.
        override fun onStep(frame: Int, percentage: Double) {
            // The check is for exactly frame 6, so the fade starts once per play of the single
            // loop.
            runOnUiThread {
                // Fade in the button once the animation reaches frame 6
                if (dialog.isActiveWithView() && frame == 6) {
                    val tvBtn = dialog.binding.tvBtn
                    tvBtn.show()
                    AlphaAnimation(0f, 1f).also {
                        // The fade-in lasts 2000 ms.
                        it.setDuration(2000)
                        tvBtn.startAnimation(it)
                    }
                }
            }
        }
    }

    private fun updateCardView(cpUserInfo: CoupleInfo) {

        // Wedding time
        val weddingTime = cpUserInfo.weddingTime
        // The countdown is shown only while the wedding start is still in the future. Otherwise
        // the countdown view keeps whatever visibility the layout gives it.
        if (weddingTime > System.currentTimeMillis()) {
            val countDownView = binding.countDown
            countDownView.show()
            // The callback is attached before setCountDown so the finishing callback cannot be
            // missed.
            countDownView.callback = CountDownCallbackAdapter(this, countDownView)
            countDownView.setCountDown(weddingTime)
        }

        // load image
        binding.avAvatarRight.setImageUrl(cpUserInfo.avatar)

        // description
        val desc = ResourceUtils.getString(
            com.lanlatix.alrivio.R.string.couple_invitation_letter_desc,
            userInfo?.name?.let {
                // Both names are cut by NameEllipsizer with a limit of 5, and a missing userInfo
                // name becomes an empty string.
                NameEllipsizer.ellipsize(it, 5)
            } ?: "",
            NameEllipsizer.ellipsize(cpUserInfo.name, 5),
            formatTimestamp(weddingTime)
        )
        binding.tvDesc.text = desc

        // operate
        val isFromMe = userInfo?.id == myUid
        val expireTime = cpUserInfo.weddingEndTime
        // The owner of the shown invitation and the proposer both get the invite-friends flow, and
        // everyone else gets the bless button.
        if (isFromMe || cpUserInfo.proposalUid == myUid) {
            if (expireTime < System.currentTimeMillis()) {
                binding.tvTips.text = ResourceUtils.getString(R.string.couple_wedding_has_expired)
            } else {
                binding.tvTips.text = ResourceUtils.getString(R.string.couple_invite_friends_join_wedding)
            }
            binding.tvBtn.text = ResourceUtils.getString(R.string.couple_invite_friends)
            binding.tvTips.show()
            binding.tvBtn.setOnClickListener {
                // Expiry is checked again at click time because the dialog can stay open past
                // weddingEndTime, while the tips text above is computed only once when the card is
                // filled.
                if (expireTime < System.currentTimeMillis()) {
                    ToastUtil.show(ResourceUtils.getString(R.string.couple_wedding_has_expired))
                } else {
                    // If the route does not return a BaseDialogFragment, the click does nothing.
                    val fragment = Router.getFragment("/invite_user") as? BaseDialogFragment
                    fragment?.show(childFragmentManager)
                }
            }
        } else {
            binding.tvBtn.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.room_wedding_bless_them)
            binding.tvBtn.setOnClickListener {
                if (cpUserInfo.weddingEndTime < System.currentTimeMillis()) {
                    ToastUtil.show(ResourceUtils.getString(R.string.couple_wedding_has_expired))
                } else {
                    // Opens the love house page with extra_cp_uid set to the shown user's id.
                    Router.build(requireActivity(), "/love_house")
                        .extra("extra_cp_uid", userInfo?.id)
                        .start()
                }
            }
        }
    }

    private fun updateRingView(ringInfo: RingInfo) {
        // An empty preview URL skips the animation, but the ring area still gets its click handler
        // below.
        if (ringInfo.dynamicPreviewUrl.isNotEmpty()) {
            binding.svRing.loops = -1
            parser.decodeFromURL(URL(ringInfo.dynamicPreviewUrl), object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    if (isActiveWithView()) {
                        // The ring view becomes visible only after a successful decode, so on
                        // error it keeps its layout visibility.
                        binding.svRing.setVisibility(View.VISIBLE)
                        val drawable = SVGADrawable(videoItem)
                        binding.svRing.setImageDrawable(drawable)
                        binding.svRing.startAnimation()
                    }
                }

                override fun onError() {

                }
            })
        }

        binding.clRing.setOnClickListener {
            val fragment = Router.getFragment("/couple_ring_view") as? BaseDialogFragment
            if (fragment != null) {
                val args = Bundle()
                args.putParcelable("RingViewRingInfo", ringInfo)
                // The viewer receives the selected ring together with a list that holds only that
                // ring.
                args.putParcelableArrayList("RingViewRingList", arrayListOf(ringInfo))
                fragment.arguments = args
                fragment.show(childFragmentManager)
            }
        }
    }

    // Callbacks other than onCountDown go to a proxy that does nothing
    private class CountDownCallbackAdapter(private val dialog: WeddingInvitationDialog, private val countDownView: CountDownView) : CountDownCallback by (Proxy.newProxyInstance(
        CountDownCallback::class.java.classLoader,
        arrayOf(CountDownCallback::class.java),
        InvocationHandler { _, _, _ -> }
    ) as CountDownCallback) {
        // When the countdown reaches its end, the countdown view's root is hidden, but only if the
        // dialog still has its views.
        override fun onCountDown() {
            if (dialog.isActiveWithView()) {
                countDownView.binding.root.hide()
            }
        }
    }

    companion object {
        fun formatTimestamp (timestamp: Long) : String {
            // A new SimpleDateFormat is built on each call because that class is not thread-safe
            // to share. It formats in the device's default time zone, and the English locale keeps
            // the output in Western digits.
            val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.ENGLISH)
            return sdf.format(Date(timestamp))
        }
    }
}
