/*
 * Shows a subscription paywall with a looping header video, an endless horizontal list of
 * features, three purchase option buttons and a pulsing subscribe button. Products come either
 * from a promo carried in the launching intent or from Adapty's paywall list, and are stored in
 * products. Once they arrive, updateOptionButtons and updateContinueButton redraw the options.
 * onCreate must build the three option buttons before anything reads optionButtons, because both
 * update methods index it directly. A "subscribed" PurchaseEvent on the EventBus closes the screen
 * the same way the back button does.
 */
package app.veltato.activities

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.widget.AutoSizeableTextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import viewbinding.FeatureItemBinding

import com.adapty.Adapty
import com.adapty.api.entity.paywalls.ProductModel
import com.adapty.api.entity.paywalls.ProductModel.PeriodUnit
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource

import app.veltato.R

import subscription.VideoDataSourceFactory
import subscription.FeatureScrollListener
import subscription.OptionClickListener
import subscription.PaywallCallback
import subscription.PurchaseCallbacks
import subscription.PurchaseEvent
import subscription.SubscribeClickEventBuilder
import subscription.VideoPlayerListener
import subscription.CornerOutlineProvider
import subscription.ScaleUpListener
import subscription.ScaleDownListener
import subscription.AnimatorRestartListener
import subscription.loadPaywallData

import analytics.Analytics

import base.BaseActivity

import errors.ErrorHandler

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import kotlin.jvm.internal.Ref

import config.RemoteConfig

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import org.koin.android.ext.android.inject

import util.Dimens

import databinding.ActivitySubscribeBinding
import databinding.OptionButton

import java.math.BigDecimal
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

class SubscribeActivity : BaseActivity() {
    /**
     * Set in onCreate from the "source" extra, or overwritten with "promo <variationId>" when a
     * promo intent is handled; onBackPressed compares it against "videos/onboarding".
     */
    internal lateinit var source: String
    private lateinit var binding: ActivitySubscribeBinding

    /**
     * Null until a promo or paywall supplies products. Option button i shows products[i], so the
     * order of this list decides which button offers which product.
     */
    internal var products: List<ProductModel>? = null

    private val peekHeight = floor(Dimens.fraction(0.7f)).toInt()
    private var currentPeekHeight = peekHeight

    private val analytics: Analytics by inject()

    private lateinit var exoPlayer: SimpleExoPlayer

    /**
     * Filled with exactly three bindings in onCreate. The activated one is the current selection.
     */
    internal val optionButtons = ArrayList<OptionButton>()

    /**
     * Re-applied in onResume as well as onCreate, so each return to the screen lays content out
     * behind the system bars again.
     */
    private fun hideSystemUi() {
        window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that later intent reads see the new one, then reloads the
        // paywall for it.
        setIntent(intent)
        loadPaywall(intent)
    }

    private fun loadPaywall(intent: Intent) {
        // handlePromoIntent reports whether the intent carried a promo. If it did, the callback
        // fills products from the promo's paywall. If it did not, the default paywall named in
        // remote config is requested through PaywallCallback.
        val handled = Adapty.handlePromoIntent(intent) { promo, error ->
            source = "promo ${promo?.variationId}"

            ErrorHandler.handle(error)
            if (promo?.paywall?.products != null) {
                Adapty.logShowPaywall(promo.paywall!!)
                products = promo.paywall?.products!!
                updateOptionButtons()
                updateContinueButton()
            }
        }
        if (!handled) {
            val defaultPaywallName = RemoteConfig.get().getString("default_adapty_paywall")
            Adapty.getPaywalls(false, PaywallCallback(this, defaultPaywallName))
        }
    }

    /**
     * With no products yet, the buttons show their period labels with an empty price argument.
     * Otherwise button i is hidden when products has no entry at i.
     */
    internal fun updateOptionButtons() {
        val products = this.products

        if (products == null) {
            optionButtons[0].textOption.text =
                getString(R.string.subscription_1_month, "")
            optionButtons[1].textOption.text =
                getString(R.string.subscription_1_year, "")
            optionButtons[2].textOption.text =
                getString(R.string.subscribe_option_forever, "")
            return
        }

        for (i in optionButtons.indices) {
            val product = products.getOrNull(i)
            if (product == null) {
                optionButtons[i].root.visibility = View.GONE
                continue
            }

            optionButtons[i].root.visibility = View.VISIBLE
            // A monthly unit uses the month label, a yearly unit the year label, and any other or
            // missing period is treated as a lifetime purchase.
            val periodUnit = product.subscriptionPeriod?.unit

            val stringId = when (periodUnit) {
                PeriodUnit.M -> R.string.subscription_1_month
                PeriodUnit.Y -> R.string.subscription_1_year
                else -> R.string.subscribe_option_forever
            }

            optionButtons[i].textOption.text = getString(stringId, product.localizedPrice ?: "")
            // Savings are computed from the first monthly and first yearly product in the list,
            // not necessarily the one on this button. Example: monthly price 10 and yearly price
            // 60 give 1 - 60 / 120 = 0.5, shown as "50%".
            if (periodUnit == PeriodUnit.Y) {
                val monthlyProduct = products.firstOrNull {
                    it.subscriptionPeriod?.unit == PeriodUnit.M
                }
                val yearlyProduct = products.firstOrNull {
                    it.subscriptionPeriod?.unit == PeriodUnit.Y
                }

                val monthlyPrice = monthlyProduct?.price
                val yearlyPrice = yearlyProduct?.price
                val economy = if (monthlyPrice != null && yearlyPrice != null) {
                    1f - yearlyPrice.toDouble() /
                        monthlyPrice.multiply(BigDecimal(12)).toDouble()
                } else {
                    0.0
                }.toFloat()

                // A badge appears only for a positive saving. If either price is missing, economy
                // is 0 and no badge is added.
                if (economy > 0f) {
                    val linearLayout = optionButtons[i].rootClickable
                    val label = getString(
                        R.string.subscription_save, "${(100 * economy).toInt()}%"
                    )

                    // The "label" tag lets repeated updates reuse the badge already added, instead
                    // of stacking a new one each time.
                    val textView = linearLayout.findViewWithTag<TextView>("label")

                    if (textView == null) {
                        val textView = TextView(this).also {
                            it.text = label
                            it.tag = "label"
                            it.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                            it.setTextColor(Color.WHITE)
                            it.textSize = 14f
                            it.setPadding(
                                Dimens.dp(16),
                                Dimens.dp(1),
                                Dimens.dp(16),
                                Dimens.dp(3)
                            )

                            val gradientDrawable = GradientDrawable().apply {
                                this.orientation = GradientDrawable.Orientation.RIGHT_LEFT
                                this.cornerRadius = Dimens.dpFloat(7)
                                colors = intArrayOf(0xFF14CBF5.toInt(), 0xFF6473FF.toInt())
                            }
                            it.background = gradientDrawable
                        }
                        // The first child of the clickable row gets weight 1 and zero width, so it
                        // takes whatever space the badge on its right leaves.
                        val innerLinear = linearLayout.children.iterator().next()
                        val paramsInner =
                            innerLinear.layoutParams as LinearLayout.LayoutParams
                        paramsInner.weight = 1f
                        paramsInner.width = 0
                        paramsInner.leftMargin = Dimens.dp(14)

                        innerLinear.layoutParams = paramsInner

                        val paramsTextView = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        paramsTextView.rightMargin = Dimens.dp(9)
                        paramsTextView.topMargin = Dimens.dp(17)
                        linearLayout.addView(textView, paramsTextView)
                    } else {
                        textView.text = label
                    }
                }
            }
        }
    }

    /**
     * Picks the button text from the selected option. Index 0 looks up the monthly product and
     * index 1 the yearly product. The yearly option defaults to 3 trial days, and that default is
     * replaced by the product's free-trial unit count when one exists. Any other index, including
     * -1 when nothing is activated, means 0 trial days.
     */
    internal fun updateContinueButton() {
        val index = optionButtons.indexOfFirst { it.root.isActivated }

        var trialDays = 0
        if (index == 0 || index == 1) {
            val products = this.products
            val product = if (index == 0) {
                products?.firstOrNull { it.subscriptionPeriod?.unit == PeriodUnit.M }
            } else {
                trialDays = 3
                products?.firstOrNull { it.subscriptionPeriod?.unit == PeriodUnit.Y }
            }
            trialDays = product?.freeTrialPeriod?.numberOfUnits ?: trialDays
        }
        binding.buttonSubscribe.text = if (trialDays > 0) {
            resources.getString(R.string.subscribe_try_days_button)
        } else {
            getString(R.string.subscribe_continue_button)
        }
    }

    override fun onBackPressed() {
        // When opened from onboarding, the main screen is started before this one finishes, so the
        // user does not leave the app.
        if (source == "videos/onboarding") {
            startActivity(Intent(this@SubscribeActivity, MainActivity::class.java))
        }
        ActivityTransitions.finish(this)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // source must be assigned before anything calls onBackPressed or sends analytics, because
        // it is lateinit.
        source = intent.getStringExtra("source") ?: ""
        hideSystemUi()

        binding = ActivitySubscribeBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // A translucent surface lets the gradient overlay and the rounded outline blend with the
        // video instead of drawing an opaque rectangle.
        binding.subscribeTexture.holder.setFormat(PixelFormat.TRANSLUCENT)

        exoPlayer = SimpleExoPlayer.Builder(this).build()
        exoPlayer.repeatMode = Player.REPEAT_MODE_ALL
        val minHeightVideo = 108 + 2
        val bottomMargin = Dimens.dp(452)
        val heightVideo = Ref.IntRef()
        // The video height is the screen height minus the bottom margin, no less than the minimum
        // and no more than the screen width.
        heightVideo.element = min(
            max(
                resources.displayMetrics.heightPixels - bottomMargin,
                Dimens.dp(minHeightVideo)
            ), resources.displayMetrics.widthPixels
        )
        // gap is the vertical space left below the video for the content.
        val gap =
            resources.displayMetrics.heightPixels - heightVideo.element

        val heightVideoToCalcGap = (0.8f * resources.displayMetrics.widthPixels).toInt()
        val itemsHeight = Dimens.dp(359 + 1 + 101 + 20 + 19)

        // Shrink the video when the space left below it is too small
        if (heightVideo.element > heightVideoToCalcGap && gap < itemsHeight) {
            // Example in pixels: height 2400, width 1080, margin 1356 and items 1500 give video
            // 1044 and gap 1356. Since 1044 > 864 and 1356 < 1500, the video shrinks by min(144,
            // 180) = 144, to 900.
            val gapOffset = itemsHeight - gap
            val maxAllowedHeight = heightVideo.element - heightVideoToCalcGap
            heightVideo.element -= max(min(gapOffset, maxAllowedHeight), 0)
        }
        binding.subscribeHeader.clipToOutline = true
        // The IntRef box itself is passed, so the outline provider reads the height already
        // adjusted above.
        binding.subscribeHeader.outlineProvider = CornerOutlineProvider(heightVideo)

        // The invisible fake header copies the video height, so the content below starts exactly
        // where the video ends.
        binding.fakeHeader.layoutParams = binding.fakeHeader.layoutParams.also {
            it.height = heightVideo.element
        }
        binding.fakeHeader.requestLayout()

        val gradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(0x54E1E3E9, 0xB3425074.toInt())
        )
        binding.frameOverlay.background = gradientDrawable

        val dataSourceFactory = VideoDataSourceFactory.INSTANCE
        val videoSource: MediaSource =
            ProgressiveMediaSource.Factory(dataSourceFactory, DefaultExtractorsFactory())
                .createMediaSource(MediaItem.fromUri("file:///android_asset/videos/subscribe.mp4"))
        // The clip comes from the app's assets through VideoDataSourceFactory, and REPEAT_MODE_ALL
        // set above loops it.
        exoPlayer.setMediaSource(videoSource)
        exoPlayer.setVideoSurfaceView(binding.subscribeTexture)
        exoPlayer.playWhenReady = true

        exoPlayer.addListener(VideoPlayerListener(this))

        // isInvisible keeps the fake header's space in the layout while hiding it from drawing.
        binding.fakeHeader.isInvisible = true
        exoPlayer.prepare()

        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        val features = listOf(
            Pair(R.drawable.feature_all_templates, R.string.subscribe_feature_all),
            Pair(R.drawable.feature_fonts, R.string.subscribe_feature_fonts),
            Pair(R.drawable.feature_watermark, R.string.subscribe_feature_watermark),
            Pair(R.drawable.feature_text_animations, R.string.subscribe_feature_text_animations),
            Pair(R.drawable.feature_formats, R.string.subscribe_feature_format)
        )
        val adapter = FeatureAdapter(features)
        binding.recyclerView.adapter = adapter
        // 5 × 107374182 = 536870910 is a multiple of the feature count, so position % 5 is 0 and
        // the first feature shows, far from both ends of the Int.MAX_VALUE range, letting the user
        // scroll either way.
        binding.recyclerView.scrollToPosition(features.size * 107374182)

        val pageState = Ref.IntRef()
        // pageState is a shared mutable box handed to the scroll listener.
        binding.recyclerView.addOnScrollListener(FeatureScrollListener(pageState, this))

        binding.buttonBack.setOnClickListener {
            onBackPressed()
        }

        val inflater = LayoutInflater.from(this)
        // Three option buttons are inflated without attaching and then added by hand, keeping
        // their bindings in optionButtons in display order.
        for (i in 0..2) {
            val buttonRoot = inflater.inflate(R.layout.button_subscribe, binding.containerButtons,false)
            val option = OptionButton.bind(buttonRoot)
            option.rootClickable.setOnClickListener(OptionClickListener(this))
            optionButtons.add(option)
            binding.containerButtons.addView(buttonRoot)
        }
        // Runs OptionClickListener on the second button, as a user tap would, so the middle option
        // starts selected.
        optionButtons[1].rootClickable.performClick()

        binding.subtitleSubscribe.isGone = true
        binding.buttonSubscribe.setOnClickListener {
            val activity = this@SubscribeActivity
            val products = activity.products
            if (products != null) {
                // The activated button's index selects the product. -1, or a button beyond the
                // product list, yields null and a toast instead of a purchase.
                val index = optionButtons.indexOfFirst { it.root.isActivated }
                val product = products.getOrNull(index)
                if (product == null) {
                    Toast.makeText(
                        activity,
                        "Product at index $index is null",
                        Toast.LENGTH_LONG
                    ).show()
                    return@setOnClickListener
                }

                val periodUnit = product.subscriptionPeriod?.unit
                // type only labels the analytics event; the purchase itself uses the product
                // object.
                val type = when (periodUnit) {
                    PeriodUnit.M -> {
                        "subscription_month"
                    }

                    PeriodUnit.Y -> {
                        "subscription_year"
                    }

                    else -> {
                        "purchase_forever"
                    }
                }

                Adapty.makePurchase(activity, product, PurchaseCallbacks.onPurchase)
                activity.analytics.sendEvent("click_subscribe") {
                    SubscribeClickEventBuilder(type, activity).invoke(this)
                }
            } else {
                Toast.makeText(
                    activity,
                    "Couldn't load the data. Check your internet connection",
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        // API 27 and above have native uniform auto-size. Older versions use it only if the view
        // implements AutoSizeableTextView; otherwise the text keeps its fixed size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            binding.textTitle.setAutoSizeTextTypeUniformWithConfiguration(20, 34, 1, TypedValue.COMPLEX_UNIT_SP)
        } else if (binding.textTitle is AutoSizeableTextView) {
            (binding.textTitle as AutoSizeableTextView).setAutoSizeTextTypeUniformWithConfiguration(20, 34, 1, TypedValue.COMPLEX_UNIT_SP)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            binding.buttonSubscribe.setAutoSizeTextTypeUniformWithConfiguration(16, 24, 1, TypedValue.COMPLEX_UNIT_SP)
        } else if (binding.buttonSubscribe is AutoSizeableTextView) {
            (binding.buttonSubscribe as AutoSizeableTextView).setAutoSizeTextTypeUniformWithConfiguration(16, 24, 1, TypedValue.COMPLEX_UNIT_SP)
        }

        // Registration here is paired with unregister in onDestroy. Between them,
        // onMessageReceived can receive purchase events.
        EventBus.getDefault().register(this)
        analytics.sendEvent("open_subscribe_screen") {
            putString("source", source)
        }

        // Called before any products arrive, so the buttons first show the placeholder labels.
        updateOptionButtons()
        // Posted so the animation starts only after the button has been attached and laid out.
        binding.buttonSubscribe.post {
            val clickButton = binding.buttonSubscribe

            val animSet = AnimatorSet()

            val interpolator = PathInterpolator(0.2f, 0.0f, 0.79f, 1.0f)

            // One pulse grows the button 4% over 333 ms and shrinks it back over 666 ms, both
            // along the same curve.
            val scaleUpAnim = ValueAnimator().also {
                it.addUpdateListener(ScaleUpListener(clickButton))
                it.setFloatValues(1.0f, 1.04f)
                it.duration = 333
                it.interpolator = interpolator
            }

            val scaleDownAnim = ValueAnimator().also {
                it.addUpdateListener(ScaleDownListener(clickButton))
                it.setFloatValues(1.04f, 1.0f)
                it.duration = 666
                it.interpolator = interpolator
            }

            animSet.setTarget(clickButton)
            animSet.playSequentially(scaleUpAnim, scaleDownAnim)

            // Restarts the pulse animation when it ends
            animSet.addListener(AnimatorRestartListener(animSet))
            // The 250 ms delay is applied before each start, including the restarts, so the pulses
            // are spaced apart.
            animSet.startDelay = 250
            animSet.start()
        }

        // Runs last, so the option buttons and subscribe button already exist when a promo
        // callback updates them.
        loadPaywall(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // The player is released here, so it must not be used after onDestroy.
        exoPlayer.release()
    }

    @Subscribe
    fun onMessageReceived(message: PurchaseEvent) {
        // Only the "subscribed" action closes the screen, going through onBackPressed so the
        // onboarding redirect still applies.
        if (message.action == "subscribed") {
            onBackPressed()
        }
    }

    private var job: Job? = null

    override fun onResume() {
        super.onResume()

        hideSystemUi()
        exoPlayer.playWhenReady = true
        // A fresh loadPaywallData job starts on every resume and is cancelled in onPause, so at
        // most one runs while the screen is in the foreground.
        job = lifecycleScope.launch { loadPaywallData() }
    }

    override fun onPause() {
        super.onPause()
        exoPlayer.playWhenReady = false
        job?.cancel()
        job = null
    }

    class FeatureViewHolder(
        val binding: FeatureItemBinding,
    ) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root)

    /**
     * Reports Int.MAX_VALUE items and wraps each position with modulo, so the short features list
     * repeats endlessly.
     */
    class FeatureAdapter(
        private val features: List<Pair<Int, Int>>
    ) : androidx.recyclerview.widget.RecyclerView.Adapter<FeatureViewHolder>() {
        override fun getItemCount(): Int {
            return Int.MAX_VALUE
        }

        override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
            // Example: with 5 features, position 536870912 gives index 2, the third feature.
            val feature = features[position % features.size]
            holder.binding.imageIcon.setImageResource(feature.first)
            holder.binding.textView.setText(feature.second)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureViewHolder {
            return FeatureViewHolder(
                FeatureItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
    }
}
