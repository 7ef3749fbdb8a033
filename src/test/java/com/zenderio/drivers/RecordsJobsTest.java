/*
 * Drives the signed-in rider through the order history, earning history, withdraw and login
 * history screens with taps on the shared host, and checks the texts and fragment each screen
 * shows. Where a screen needs data, the test first edits the backend store, adding delivered
 * orders and incentives. Every test runs between catchCrashes and noCrash, which gather the errors
 * that reach RxJava's global error handler and fail the test if there are any. Dates come from the
 * current clock, so each added record lands in the week or day the screens list at run time, and
 * anotherDayOfThisWeek picks a second such day.
 */
package com.zenderio.drivers;

import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.zenderio.drivers.view.CashOut.CashOutFragment;
import com.zenderio.drivers.view.CashOut.CashOutHistoryFragment;
import com.zenderio.drivers.view.EarningHistory.EarningHistoryDetailFragment;
import com.zenderio.drivers.view.EarningHistory.EarningOrderDetailFragment;
import com.zenderio.drivers.view.LoginHistory.LoginHistoryDetailFragment;
import com.zenderio.drivers.view.NewOrder.LiveTasksFragment;
import com.zenderio.drivers.view.OrderHistory.OrderHistoryDetailFragment;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import io.reactivex.plugins.RxJavaPlugins;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertTrue;

/** Jobs 14-17: order history, earnings, cash out, login history. */
public class RecordsJobsTest extends AppTest {

    /** Errors thrown in the app's Rx callbacks: each would crash the app on a device. */
    private final List<Throwable> crashes = new ArrayList<>();

    @Before
    public void catchCrashes() {
        // RxJava passes any error it cannot deliver to a subscriber to this global handler.
        // Collecting the error here keeps it from the thread's uncaught-exception handler, so
        // noCrash can report it.
        RxJavaPlugins.setErrorHandler(crashes::add);
    }

    @After
    public void noCrash() {
        // The handler is reset before the assert because a failing assertTrue throws, and the
        // handler would otherwise stay installed for later tests. Null restores RxJava's default
        // handling.
        RxJavaPlugins.setErrorHandler(null);
        assertTrue("crashed: " + crashes, crashes.isEmpty());
    }

    /**
     * Signs in first, then taps the toolbar's left image and then the text menuEntry, such as
     * Order history or Withdraw.
     */
    private void open(String menuEntry) {
        signIn();
        host.tap("@imgvToolbarLeft");
        host.tap(menuEntry);
    }

    @Test
    public void orderHistoryShowsAPickedDaysOrdersAndAnOrdersDetail() {
        open("Order history");
        // Calendar.add carries across months and years, so on the first of a month this gives the
        // previous month's last day.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        host.tap("@fOrderHistory_txtChangeDate");
        // Calendar.MONTH counts from 0, so 1 is added, because host.date takes months counted from
        // 1. AppRun feeds it the middle part of a yyyy-MM-dd string.
        host.date(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH) + 1, yesterday.get(Calendar.DAY_OF_MONTH));
        host.tap("OK");
        // The picked day must appear as dd-MM-yyyy. Locale.US fixes the digits and separators
        // whatever the default locale is.
        assertShows(new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(yesterday.getTime()));
        // The list for yesterday must hold exactly one order, the one named next. Tapping row 0
        // opens its detail, with id 5002.
        assertShows("@fOrderHistory_txtNoOfOrder \"1 orders\"");
        assertShows("Pho Saigon Express");
        host.row("@fMenuItem_rv", 0);
        assertTrue(screen() instanceof OrderHistoryDetailFragment);
        assertShows("@fOrderDetail_txtOrderId \"5002\"");
    }

    /** Runs the screen changes asked for, without letting in any answer the app waits for. */
    private void runTransactions() {
        ((FragmentActivity) host.activity()).getSupportFragmentManager().executePendingTransactions();
    }

    @Test
    public void orderHistoryOutlivesLeavingBeforeTheAnswer() {
        open("Order history");
        // today picked, and the screen left before its answer comes
        host.tap("@fOrderHistory_txtChangeDate");
        // The OK view is clicked directly and back is pressed at once, so the list screen is left
        // while its request for today is still outstanding.
        host.find("OK").performClick();
        host.activity().onBackPressed();
        // Pending fragment transactions run before settle, so the screen change is complete when
        // the answer arrives. The test passes if the app then sits on LiveTasksFragment and
        // noCrash finds nothing.
        runTransactions();
        host.settle();
        assertTrue(screen() instanceof LiveTasksFragment);
    }

    /** Order 5103 delivered and an incentive given now: this week holds both whatever the day. */
    private void deliverAndRewardNow() {
        // This is a local time with no zone part. The same value serves as the delivery time and
        // as the incentive's created_at, so both fall on today.
        String now = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date());
        JsonObject order = host.backend.store().get("orders", "5103");
        order.addProperty("status", "delivered");
        order.addProperty("delivery_boy_delivered_time", now);
        JsonObject incentive = new JsonObject();
        // Rider 1001 is the id signIn leaves in USER_ID, as SignInJobsTest checks, so the
        // incentive belongs to the signed-in rider.
        incentive.addProperty("delivery_boy_id", "1001");
        incentive.addProperty("created_at", now);
        // This amount shows up later as $7.25 in the incentive list.
        incentive.addProperty("amount", 7.25);
        host.backend.store().add("incentives", incentive);
    }

    /** Yesterday, or tomorrow when this week (as listed, cut to the month) begins today: another day of it unless it is one day long. */
    private static Date anotherDayOfThisWeek() {
        Calendar day = Calendar.getInstance();
        // A listed week starts on a Monday or on the 1st, and stops on a Sunday or on the month's
        // last day. getActualMaximum gives 28 to 31, depending on the month.
        boolean begins = day.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY || day.get(Calendar.DAY_OF_MONTH) == 1;
        boolean ends = day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY || day.get(Calendar.DAY_OF_MONTH) == day.getActualMaximum(Calendar.DAY_OF_MONTH);
        // On a Wednesday the 12th neither flag is set, so Tuesday the 11th comes back. On a Monday
        // the 10th only begins is set, which gives Tuesday the 11th. On a Sunday the 1st both
        // flags are set, the week is that day alone, and today itself is returned.
        if (!(begins && ends)) {
            day.add(Calendar.DAY_OF_MONTH, begins ? 1 : -1);
        }
        return day.getTime();
    }

    @Test
    public void earningsShowAMonthsWeeksAWeeksDaysAndAnOrdersEarning() {
        signIn();
        deliverAndRewardNow();
        Date otherDay = anotherDayOfThisWeek();
        JsonObject order = host.backend.store().get("orders", "5102");
        order.addProperty("status", "delivered");
        // The quoted 'T'12:00:00 fixes the time at noon, so only the date part comes from
        // otherDay.
        order.addProperty("delivery_boy_delivered_time", new SimpleDateFormat("yyyy-MM-dd'T'12:00:00", Locale.US).format(otherDay));
        host.tap("@imgvToolbarLeft");
        host.tap("Earning history");
        assertShows("@tvWeekTitle \"This week\"");
        // Row 0 of the earnings list is the current week titled above, and tapping it opens that
        // week's days.
        host.row("@recyclerEarning", 0);
        assertTrue(screen() instanceof EarningHistoryDetailFragment);
        SimpleDateFormat listed = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        // Each day is reached by its dd-MM-yyyy label, and otherDay's list must contain order
        // 5102.
        host.tap(listed.format(otherDay));
        assertShows("@tvKey \"5102\"");
        host.tap("Incentive earning");
        // 7.25 is the incentive that deliverAndRewardNow adds for today.
        assertShows("@tvValue \"$7.25\"");
        host.tap("Order earnings");
        // Order 5103 was delivered now, so it sits under today's label, and tapping its id opens
        // the order detail.
        host.tap(listed.format(new Date()));
        host.tap("5103");
        assertTrue(screen() instanceof EarningOrderDetailFragment);
        assertShows("@tvOrderID \"5103\"");
    }

    @Test
    public void aWeeksDaysKeepTheDayOpenedAndTheAccountsCurrency() {
        signIn();
        deliverAndRewardNow();
        Date otherDay = anotherDayOfThisWeek();
        // One noon time serves both the 5102 delivery and a second incentive of 2.5 on otherDay,
        // kept apart from today's 7.25.
        String noon = new SimpleDateFormat("yyyy-MM-dd'T'12:00:00", Locale.US).format(otherDay);
        JsonObject order = host.backend.store().get("orders", "5102");
        order.addProperty("status", "delivered");
        order.addProperty("delivery_boy_delivered_time", noon);
        JsonObject incentive = new JsonObject();
        incentive.addProperty("delivery_boy_id", "1001");
        incentive.addProperty("created_at", noon);
        incentive.addProperty("amount", 2.5);
        host.backend.store().add("incentives", incentive);
        // The account's currency becomes €, so amounts must be drawn with € instead of $.
        host.backend.store().section("general").addProperty("currency", "€");
        host.tap("@imgvToolbarLeft");
        host.tap("Earning history");
        host.row("@recyclerEarning", 0);
        String listed = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(otherDay);
        // the other day opened in both lists, which are shown anew on each switch
        host.tap(listed);
        host.tap("Incentive earning");
        host.tap(listed);
        host.tap("Order earnings");
        assertShows("@tvKey \"5102\"");
        // Only the currency sign is checked here, not the amount.
        assertShows("@tvOrderAmount \"€");
        host.tap("Incentive earning");
        // The 2.5 incentive of otherDay, the day opened in this list above, appears with two
        // decimals and the € sign.
        assertShows("@tvValue \"€2.50\"");
    }

    @Test
    public void recordDetailsKeepWhatTheyShowWhenRecreated() {
        signIn();
        deliverAndRewardNow();
        host.tap("@imgvToolbarLeft");
        host.tap("Login history");
        host.row("@recyclerLoginHostory", 0);
        // The week range is read before recreation and must come back unchanged, first for login
        // history and then for earnings.
        String range = ((TextView) host.find("@tvWeekRange")).getText().toString();
        host.recreate();
        assertShows("@tvWeekRange \"" + range + "\"");
        assertShows("- Online\"");
        host.back();
        host.tap("@imgvToolbarLeft");
        host.tap("Earning history");
        host.row("@recyclerEarning", 0);
        range = ((TextView) host.find("@tvWeekRange")).getText().toString();
        host.recreate();
        assertShows("@tvWeekRange \"" + range + "\"");
        // 5103 is today's order. Its detail must keep the order id and the customer through
        // another recreation.
        host.tap("5103");
        assertShows("@tvCustomerName \"Emma Tremblay");
        host.recreate();
        assertShows("@tvOrderID \"5103\"");
        assertShows("@tvCustomerName \"Emma Tremblay");
    }

    @Test
    public void cashOutWithdrawsPartOfTheBalanceAndListsIt() {
        open("Withdraw");
        // The balance starts at 13.86. Withdrawing 10 leaves 13.86 − 10.00 = 3.86.
        assertShows("@tvRemainingAmount \"$13.86\"");
        host.type("@edtAmount", "10");
        host.tap("@btnSubmit");
        assertShows("@tvRemainingAmount \"$3.86\"");
        host.tap("@tvCashoutHistoryLBL");
        assertTrue(screen() instanceof CashOutHistoryFragment);
        // The withdrawal is listed as a negative amount with two decimals.
        assertShows("-$10.00");
    }

    @Test
    public void cashOutHistoryOutlivesGoingBackBeforeTheAnswer() {
        open("Withdraw");
        // The history label is clicked on the view and only the fragment transactions run, so the
        // history screen is up before its answer arrives. Back must still return to the cash-out
        // screen.
        host.find("@tvCashoutHistoryLBL").performClick();
        runTransactions();
        assertTrue(screen() instanceof CashOutHistoryFragment);
        host.back();
        assertTrue(screen() instanceof CashOutFragment);
    }

    @Test
    public void cashOutRefusesEmptyZeroAndTooMuch() {
        open("Withdraw");
        host.tap("@btnSubmit");
        assertShows("Please enter an amount");
        host.tap("OK");
        // Both 0 and 13.87, one cent above the 13.86 balance, get the balance message, while the
        // empty case gets a message of its own.
        for (String amount : new String[]{"0", "13.87"}) {
            host.type("@edtAmount", amount);
            host.tap("@btnSubmit");
            assertShows("more than your available balance");
            host.tap("OK");
        }
        // None of the refused amounts changed the balance.
        assertShows("@tvRemainingAmount \"$13.86\"");
    }

    @Test
    public void loginHistoryShowsWeeksAndTodaysSignInStillOnline() {
        open("Login history");
        assertShows("@tvWeekTitle \"This week\"");
        host.row("@recyclerLoginHostory", 0);
        assertTrue(screen() instanceof LoginHistoryDetailFragment);
        assertShows("- Online\"");
    }
}
