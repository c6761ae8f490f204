/*
 * Renders each ad card type with StandInAd, a native ad whose texts, image and click hookup are
 * fixed. Each card is checked for its filled fields, click, image loading, close and countdowns;
 * the reward-completion pages and the path from a native loader into the container are tested the
 * same way. Listener interfaces are faked by dynamic proxies that append each call's name and
 * first argument to the shared events list, which assertions compare in order. Countdowns are
 * driven by idling the main looper by whole seconds. Images load off the main thread, so
 * awaitImage polls until a drawable appears.
 */
package com.telmeno.core.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmeno.core.DayRewardCompleteView;
import com.telmeno.core.R;
import com.telmeno.core.RewardCompleteView;
import com.telmeno.core.RewardPageListener;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdLoadListener;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.beans.AdModuleExcitationBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.BaseAdView;
import unnamed.CountdownInterstitialView;
import unnamed.DefaultNativeAdHolder;
import unnamed.InterstitialStyleSevenView;
import unnamed.NativeAdBase;
import unnamed.NativeAdStyleTwoView;
import unnamed.NativeInteractionStyle4Binder;
import unnamed.NativeLockerAdView;
import unnamed.NativeMarqueeAdBinder;
import unnamed.NewsBannerView;

/**
 * The ad views (I1, I2) shown with a native ad of a stand-in network, the reward pages (I3), and the
 * render join: a native loader's afterShowAd puts the params' factory's card in the container.
 * Hidden format strings are "", so the countdown and coin texts are checked by what they hide/show.
 */
@RunWith(RobolectricTestRunner.class)
public class AdViewsTest {
    /**
     * Used for every image and icon URL, so each image view ends up loading the launcher icon from
     * the app's resources.
     */
    private static final String IMAGE = "drawable://" + R.mipmap.ic_launcher;
    /**
     * Synchronized because proxy methods may be called from whichever thread the card or page
     * uses.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());
    private Activity activity;
    private FrameLayout container;

    /** A stand-in network's native ad: fixed texts, one image, and the click view it registers. */
    static class StandInAd extends NativeAdBase<String> {
        StandInAd(AdLoadListener listener) {
            super("ad", listener);
            // The single image, which close expects to find as the banner container's first child.
            imageUrls = Collections.singletonList(IMAGE);
        }

        @Override
        protected void registerClickView(ViewGroup adContainer, View clickView) {
            // A click calls notifyAdClicked, which reaches the listener as onAdClicked, the one
            // call show expects.
            clickView.setOnClickListener(v -> notifyAdClicked());
        }

        @Override
        public String getTitle() {
            return "Title";
        }

        @Override
        public String getDescription() {
            return "Desc";
        }

        @Override
        public String getButtonText() {
            return "Get";
        }

        @Override
        public String getIconUrl() {
            return IMAGE;
        }

        @Override
        public int getAdTagResId() {
            return R.mipmap.ic_launcher;
        }
    }

    @Before
    public void start() {
        AdCoreContext.init(RuntimeEnvironment.getApplication(), new AdCoreConfig.Builder().rewardUnit("coins").build());
        // setup takes the activity through its lifecycle to resumed. The container becomes its
        // content view, so cards added to it are attached to a window.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    private <T> T recorder(Class<T> type) {
        // Boolean methods return false, since returning null for a primitive boolean would throw
        // on unboxing. Every other method returns null, so a method returning another primitive
        // type would fail.
        return type.cast(Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> {
                    events.add(method.getName() + (args != null && args.length > 0 ? " " + args[0] : ""));
                    // The false returned for isAutoPop makes the reward pages behave as not
                    // auto-popped.
                    return method.getReturnType() == boolean.class ? false : null;
                }));
    }

    /** Shows the ad in the card; checks the filled texts and tag and the click reaching the listener. */
    private <V extends BaseAdView> V show(V card) {
        // The root is attached before the data is set, so the card is in the window when it starts
        // binding and counting down.
        container.addView(card.getRootView());
        card.setAdData(new StandInAd(recorder(AdLoadListener.class)));
        if (card.getTitleView() != null) {
            assertEquals("Title", card.getTitleView().getText().toString());
        }
        if (card.getActionButton() != null) {
            assertEquals("Get", card.getActionButton().getText().toString());
        }
        if (card.getDescriptionView() != null) {
            assertEquals("Desc", card.getDescriptionView().getText().toString());
        }
        if (card.getAdTagView() != null) {
            assertNotNull(card.getAdTagView().getDrawable());
        }
        card.getClickView().performClick();
        // The list must hold exactly onAdClicked, showing that setAdData itself makes no listener
        // call.
        assertEquals(Collections.singletonList("onAdClicked"), events);
        return card;
    }

    /** Checks the loaded images, then the close. (Waiting runs the main looper: countdowns go first.) */
    private void close(BaseAdView card) {
        // The banner image is the container's first child.
        awaitImage((ImageView) card.getBannerContainer().getChildAt(0));
        if (card.getIconView() != null) {
            awaitImage(card.getIconView());
        }
        card.getCloseButton().performClick();
        assertNull(card.getRootView().getParent());
        // The close button detaches the root from its parent and reports onAdClosed as the last
        // listener call.
        assertEquals("onAdClosed", events.get(events.size() - 1));
    }

    /** Waits for the image loader to fill the view (it loads off the main thread). */
    private static void awaitImage(ImageView view) {
        // Up to 100 rounds of 50 ms, about five seconds. Each round idles the main looper so a
        // load finished in the background can post its drawable.
        for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertNotNull(view.getDrawable());
    }

    private static void tick(int seconds) {
        // Advances the main looper's clock by the given seconds, running every callback that falls
        // due.
        shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS);
    }

    @Test
    public void defaultCard() {
        close(show(new DefaultNativeAdHolder(activity, container)));
    }

    @Test
    public void styleTwoCard() {
        close(show(new NativeAdStyleTwoView(activity, container)));
    }

    @Test
    public void newsCard() {
        close(show(new NewsBannerView(activity, container)));
    }

    @Test
    public void marqueeCard() {
        close(show(new NativeMarqueeAdBinder(activity, container)));
    }

    @Test
    public void lockerCard() {
        close(show(new NativeLockerAdView(activity, container)));
    }

    @Test
    public void countdownCardSwapsTitleWhenTimeIsUp() {
        CountdownInterstitialView card = show(new CountdownInterstitialView(activity, container));
        View countdownTitle = card.getRootView().findViewById(R.id.ll_countdown_title);
        View sceneTitle = card.getRootView().findViewById(R.id.scene_title_iv);
        // At four seconds the countdown title is still up; by six it is gone and the scene title
        // shows.
        tick(4);
        assertEquals(View.VISIBLE, countdownTitle.getVisibility());
        tick(2);
        assertEquals(View.GONE, countdownTitle.getVisibility());
        assertEquals(View.VISIBLE, sceneTitle.getVisibility());
        close(card);
    }

    @Test
    public void style4CardCountsDownAndShowsItsPreview() {
        NativeInteractionStyle4Binder card = show(new NativeInteractionStyle4Binder(activity, container));
        TextView countdown = card.getCountdownView();
        // The count starts at 5 and drops by one each second; by six seconds the view is hidden.
        assertEquals("5", countdown.getText().toString());
        tick(1);
        assertEquals("4", countdown.getText().toString());
        tick(5);
        assertEquals(View.GONE, countdown.getVisibility());
        awaitImage(card.getBannerImage());
        close(card);
    }

    @Test
    public void style7CardHidesItsCountdownWhenTimeIsUp() {
        InterstitialStyleSevenView card = show(new InterstitialStyleSevenView(activity, container));
        assertEquals(View.VISIBLE, card.getCountdownView().getVisibility());
        tick(6);
        assertEquals(View.GONE, card.getCountdownView().getVisibility());
        close(card);
        // the countdown of a card that left the window stops
        card.setAdData(new StandInAd(null));
        card.getCountdownView().setVisibility(View.VISIBLE);
        container.addView(card.getRootView());
        container.removeAllViews();
        tick(6);
        // Six seconds later the countdown is still visible, so leaving the window stopped it.
        assertEquals(View.VISIBLE, card.getCountdownView().getVisibility());
    }

    private static AdModuleExcitationBean bean() {
        AdModuleExcitationBean bean = new AdModuleExcitationBean();
        bean.setModuleName("sign-in");
        bean.setRecommendModuleBanner(IMAGE);
        bean.setRecommendProtocol("page://wheel");
        bean.setQuitBannerImgUrl(IMAGE);
        return bean;
    }

    @Test
    public void dayRewardPage() {
        // The page is built with a recording listener.
        DayRewardCompleteView page = new DayRewardCompleteView(activity, container, recorder(RewardPageListener.class));
        container.addView(page.getRootView());
        page.bind(bean());
        awaitImage(page.findView(R.id.banner));
        page.findView(R.id.continue_btn).performClick();
        page.findView(R.id.close_btn).performClick();
        page.findView(R.id.earn_more_btn).performClick();
        // Across the three clicks the page calls the listener seven times in this exact order,
        // including one jump to the bean's recommend protocol and one finishPage.
        assertEquals(List.of("requestClose", "isAutoPop", "requestClose", "handleJump page://wheel",
                "requestClose", "finishPage", "isAutoPop"), events);
    }

    @Test
    public void rewardPageShowsTheBeanLinesOnce() {
        RewardCompleteView page = new RewardCompleteView(activity, container, recorder(RewardPageListener.class));
        container.addView(page.getRootView());
        AdModuleExcitationBean bean = bean();
        bean.setTextLine1("line one");
        bean.setTextLine2("line two");
        // bind puts line one in my_coin and line two in today_reward.
        page.bind(bean);
        TextView coin = page.findView(R.id.my_coin);
        assertEquals("line one", coin.getText().toString());
        // 0xFFFFFFFF is opaque white.
        assertEquals(0xFFFFFFFF, coin.getCurrentTextColor());
        assertEquals("line two", ((TextView) page.findView(R.id.today_reward)).getText().toString());
        // bind clears textLine1 on the bean itself, so binding the same bean again would not show
        // that line.
        assertEquals("", bean.getTextLine1());
        awaitImage(page.findView(R.id.rec_img));
        page.findView(R.id.rec_img).performClick();
        page.findView(R.id.close_btn).performClick();
        // The image click jumps to the recommend protocol; the recorded calls follow in this order
        // for both clicks together.
        assertEquals(List.of("handleJump page://wheel", "requestClose", "isAutoPop", "requestClose"), events);
    }

    /** A native loader of a stand-in network: its show ends with the base's afterShowAd. */
    static class NativeLoader extends AdLoader {
        NativeLoader(PositionConfigBean.PositionConfigItem item, AdWorkerParams params) {
            // Built with the application context, null for the other dependencies and a fixed key.
            // The params supply the container and the view-holder factory.
            super(RuntimeEnvironment.getApplication(), null, item, null, params, "key");
        }

        @Override
        protected void loadAd() {
            // Loading creates the ad at once and reports it loaded, so show can follow load with
            // no waiting.
            nativeAd = new StandInAd(adListener);
            adListener.onAdLoaded();
        }

        @Override
        protected void showAd(Activity activity) {
            // Showing does nothing but call the base's afterShowAd, which is the render path under
            // test.
            afterShowAd(activity);
        }
    }

    @Test
    public void nativeLoaderRendersItsAdThroughTheParamsFactory() {
        // A placeholder child lets the test check that rendering replaces what the container held.
        container.addView(new View(activity));
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdType(7);
        AdWorkerParams params = new AdWorkerParams();
        params.setAdContainer(container);
        List<Integer> types = new ArrayList<>();
        params.setViewHolderFactory((adType, context, parent, ad) -> {
            types.add(adType);
            return new DefaultNativeAdHolder(context, parent);
        });
        NativeLoader loader = new NativeLoader(item, params);
        loader.load();
        loader.show(activity);
        assertEquals(List.of(7), types);
        // The factory was called once with the item's ad type 7. The container now holds only the
        // card, whose title view shows the ad's title.
        assertEquals(1, container.getChildCount());
        TextView title = container.getChildAt(0).findViewById(R.id.sceneadsdk_default_ad_title);
        assertEquals("Title", title.getText().toString());
    }
}
