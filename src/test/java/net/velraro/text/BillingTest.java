/*
 * Robolectric tests of the ad and the "Hide ad" in-app purchase in MainActivity. start binds a
 * BillingServiceStandIn that offers one item, "hide_ad" at $0.99 and optionally already owned, as
 * the service for the store's billing bind intent, then builds the activity. The tests check the
 * ad view and the menu item in four cases: service bound, after a purchase, item already owned,
 * and no billing service at all.
 */
package net.velraro.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.android.vending.billing.BillingServiceStandIn;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    /** Hands the stand-in in as the store's billing service, then starts the editor. */
    static MainActivity start(boolean owned) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BillingServiceStandIn store = new BillingServiceStandIn(app, Collections.singletonMap("hide_ad", "$0.99"));
        if (owned) store.markOwned("hide_ad");
        // Robolectric hands the store only to a bindService call whose intent matches this action
        // and package; any other bind gets no service.
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName("com.android.vending", "Billing"), store);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With the item unowned, the wait also needs the ad view, which is added after the service
        // is bound; with it owned, no ad ever comes, so only the binding is waited for.
        Ui.until(() -> a.mService != null && (owned || a.findViewById(R.id.adView) != null));
        assertNotNull(a.mService);
        return a;
    }

    @Test
    public void adShowsUntilHideAdIsBought() throws Exception {
        MainActivity a = start(false);
        // The ad sits directly in the root layout, not inside the text's container.
        assertEquals(a.findViewById(R.id._root), a.findViewById(R.id.adView).getParent());
        View decor = a.getWindow().getDecorView();
        // An explicit measure and layout at exactly 480 by 800 pixels give the views real heights
        // to compare.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        assertTrue(a.findViewById(R.id.text).getHeight() > 0);
        // The ad is 50 dp tall in pixels: at density 1.0 that is 50, at 1.5 it is 75.
        assertEquals(Math.round(50 * a.getResources().getDisplayMetrics().density), a.findViewById(R.id.adView).getHeight());
        Ui.menu(a, "Hide ad");
        assertEquals("Hide the ad for $0.99?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        Ui.ok();
        // The purchase is launched through an intent sender with request code 1001, and the result
        // is replayed with that same code.
        assertEquals(1001, shadowOf(a).getLastIntentSenderRequest().requestCode);
        // A RESULT_OK with an empty intent is enough for the activity to drop the ad and the menu
        // item.
        shadowOf(a).callOnActivityResult(1001, Activity.RESULT_OK, new Intent());
        assertNull(a.findViewById(R.id.adView));
        assertNull(Ui.item(Ui.options(a), "Hide ad"));
    }

    @Test
    public void noAdWhenOwned() throws Exception {
        MainActivity a = start(true);
        // Five rounds of 100 ms sleep plus idling give the purchase query time to finish, so an ad
        // added late would still be caught.
        for (int i = 0; i < 5; i++) {
            Thread.sleep(100);
            Ui.idle();
        }
        assertNull(a.findViewById(R.id.adView));
        assertNull(Ui.item(Ui.options(a), "Hide ad"));
    }

    @Test
    public void noAdWithoutBillingService() {
        // No service is registered for the bind intent here, so no binding happens and mService
        // stays null.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.idle();
        assertNull(a.mService);
        assertNull(a.findViewById(R.id.adView));
        assertNull(Ui.item(Ui.options(a), "Hide ad"));
    }
}
