/*
 * Starts OrderSelectorActivity and checks that its container holds an InstantOrderListFragment and
 * that the HH_SELECTOR view model fetches the instant order list from a reply file. The
 * BackendStandIn.Responses rule supplies a folder of reply files named after requests, and
 * NetInitializer is set up before each test so the fetch goes through it. A second test shows that
 * the fragment factory makes a fresh page on every call, while the view model factory returns one
 * instance per owner.
 */
package com.didi.sdk.business.core.orderselector.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;


import androidx.fragment.app.Fragment;

import com.didi.sdk.business.core.orderselector.R;
import com.didi.sdk.business.core.orderselector.constants.OrderTabType;
import com.didi.sdk.business.core.orderselector.view.instant_list.InstantOrderListFragment;
import com.didi.sdk.business.core.orderselector.view.instant_list.InstantOrderListViewModel;
import com.didi.sdk.foundation.net.NetInitializer;
import com.peltelin.driver.standin.BackendStandIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

/** H3: the order selector's factories make its page, which fetches the instant orders into the tab's view model. */
@RunWith(RobolectricTestRunner.class)
public class OrderSelectorFragmentFactoryTest {

    /**
     * As a JUnit rule, the responses folder is created before each test and removed after it.
     */
    @Rule
    public BackendStandIn.Responses responses = new BackendStandIn.Responses();

    @Before
    public void setUp() {
        NetInitializer.init(RuntimeEnvironment.getApplication(), null);
    }

    @Test
    public void orderSelectorShowsTheInstantListWithItsOrders() throws Exception {
        // The file is named after the request, and its body is the JSON reply: errno 0 and one
        // order whose mOid is o1.
        Files.writeString(new File(responses.getRoot(), "dGetInstantOrderList").toPath(),
                "{\"errno\":0,\"data\":{\"order_list\":{\"orders\":[{\"mOid\":\"o1\"}]}}}");

        ActivityController<OrderSelectorActivity> controller = Robolectric.buildActivity(OrderSelectorActivity.class).setup();
        OrderSelectorActivity activity = controller.get();
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.hh_orderselector_container);
        assertTrue(page instanceof InstantOrderListFragment);

        // Uses the activity as owner; the fetch completes off the test thread, so its result is
        // polled for below.
        InstantOrderListViewModel viewModel =
                new OrderSelectorViewModelFactory().createViewModel(OrderTabType.HH_SELECTOR, activity);
        // The reply arrives asynchronously, so await polls until the orders LiveData holds a value
        // instead of reading it at once.
        BackendStandIn.await(() -> viewModel.getOrders().getValue() != null);
        assertEquals(1, viewModel.getOrders().getValue().size());
        assertEquals("o1", viewModel.getOrders().getValue().get(0).mOid);
        // Destroying the activity ends its lifecycle so it doesn't carry over into the next test.
        controller.destroy();
    }

    @Test
    public void eachCallMakesANewPageButOneViewModelPerOwner() {
        ActivityController<OrderSelectorActivity> controller = Robolectric.buildActivity(OrderSelectorActivity.class).setup();
        OrderSelectorFragmentFactory pages = new OrderSelectorFragmentFactory();
        OrderSelectorViewModelFactory viewModels = new OrderSelectorViewModelFactory();

        // Two calls give two separate fragment objects, so one page is never shared.
        assertNotSame(pages.createFragment(OrderTabType.HH_SELECTOR), pages.createFragment(OrderTabType.HH_SELECTOR));
        // The owner is the same both times, so the second call returns the instance already kept
        // for that owner.
        assertSame(viewModels.createViewModel(OrderTabType.HH_SELECTOR, controller.get()),
                viewModels.createViewModel(OrderTabType.HH_SELECTOR, controller.get()));
        controller.destroy();
    }
}
