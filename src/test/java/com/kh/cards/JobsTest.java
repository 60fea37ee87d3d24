/*
 * Drives the card trick's activities through Robolectric in order: Home deals, Cards flips,
 * DetectCard waits, and Result reveals the cards and leads back home. The helpers start an
 * activity with a "cards" extra and advance the paused main looper by a span of time so that
 * delayed posts and animations run. They also read back which drawable resource a card view shows
 * and fake a touch. Each test checks the Intent of the activity started next and, for the first
 * three steps, that the activity finishes itself.
 */
package com.kh.cards;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** One test a job, through the activities as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    /**
     * Three ranks, each with one red and one black card; HAND[i] is the name expected on the view
     * CARD_IDS[i].
     */
    static final String[] HAND =
            {"king_heart", "two_spade", "king_spade", "ace_diamond", "two_heart", "ace_club"};
    static final int[] CARD_IDS = {R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six};

    /** Cards fills the name-to-drawable table that Result reads; in the app it always runs first. */
    @Before
    public void fillTable() {
        // The test at 84 also reads the static Cards.resources that this call fills.
        new Cards().setHashMap();
    }

    /**
     * setup() runs create, start and resume, so the views and their drawables exist on return.
     */
    static <T extends Activity> T open(Class<T> type, String[] cards) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("cards", cards);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Under Robolectric the main looper does not run on its own, so delayed posts and animation
     * frames run only as this moves the clock, here by millis.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static String shown(Activity activity, int id) {
        ImageView card = activity.findViewById(id);
        // Gives the bare entry name of the resource the drawable was built from, e.g. "king_heart"
        // or "bg", so the tests compare against card names.
        return activity.getResources().getResourceEntryName(shadowOf(card.getDrawable()).getCreatedFromResId());
    }

    /**
     * Sends DOWN then UP at (0,0) with the same time, so code that listens for touches sees a full
     * press that performClick would not send.
     */
    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void startShowsMessageAndLoadsAd() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        assertEquals(home.getString(R.string.home_message),
                ((TextView) home.findViewById(R.id.message)).getText().toString());
        assertSame(home.findViewById(R.id.adView), home.adView);
    }

    @Test
    public void dealFromEachSuitOpensCardsWithSixKnownNames() {
        // A new Home is built for each suit because each click finishes the previous one.
        for (int suit : new int[] {R.id.spade, R.id.club, R.id.heart, R.id.diamond}) {
            Home home = Robolectric.buildActivity(Home.class).setup().get();
            home.findViewById(suit).performClick();
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(Cards.class.getName(), next.getComponent().getClassName());
            String[] cards = next.getStringArrayExtra("cards");
            assertEquals(6, cards.length);
            assertTrue(Cards.resources.keySet().containsAll(Arrays.asList(cards)));
            assertTrue(home.isFinishing());
        }
    }

    @Test
    public void flipTurnsEachCardOnceThenOpensDetectCard() {
        Cards cards = open(Cards.class, HAND);
        for (int i = 0; i < 6; i++) assertEquals(HAND[i], shown(cards, CARD_IDS[i]));

        ImageView one = cards.findViewById(R.id.one);
        tap(one);
        // 1000 ms lets the flip finish, after which the face-down "bg" image shows.
        idle(1000);
        assertEquals("bg", shown(cards, R.id.one));
        tap(one);
        // A second tap on a turned card must not start animation1 again, so each card turns only
        // once.
        assertNotSame(cards.animation1, one.getAnimation());

        for (int i = 1; i < 6; i++) {
            tap(cards.findViewById(CARD_IDS[i]));
            idle(1000);
            assertEquals("bg", shown(cards, CARD_IDS[i]));
        }
        // Turning the sixth card is what starts DetectCard; getNextStartedActivity also removes
        // the Intent it returns.
        Intent next = shadowOf(cards).getNextStartedActivity();
        assertEquals(DetectCard.class.getName(), next.getComponent().getClassName());
        assertArrayEquals(HAND, next.getStringArrayExtra("cards"));
        assertTrue(cards.isFinishing());
    }

    @Test
    public void detectOpensResultOnce() {
        DetectCard detect = open(DetectCard.class, HAND);
        // 6000 ms of clock lets DetectCard's delayed start run; the null at 119 shows it started
        // Result only once.
        idle(6000);
        Intent next = shadowOf(detect).getNextStartedActivity();
        assertEquals(Result.class.getName(), next.getComponent().getClassName());
        assertArrayEquals(HAND, next.getStringArrayExtra("cards"));
        assertNull(shadowOf(detect).getNextStartedActivity());
        assertTrue(detect.isFinishing());
    }

    @Test
    public void revealShowsFiveSwappedCardsAndLeadsHome() {
        List<String> swapped = Arrays.asList(
                "king_diamond", "two_club", "king_club", "ace_heart", "two_diamond", "ace_spade");
        // A clone is passed so the shared HAND stays as it is for the other tests.
        Result result = open(Result.class, HAND.clone());
        idle(2000);
        Set<String> seen = new HashSet<>();
        // Only the first five views are checked; each must show a swapped name, and the set at 135
        // shows they are five different ones.
        for (int i = 0; i < 5; i++) {
            String name = shown(result, CARD_IDS[i]);
            assertTrue(name, swapped.contains(name));
            seen.add(name);
        }
        assertEquals(5, seen.size());
        View next = result.findViewById(R.id.nextButton);
        assertEquals(View.VISIBLE, next.getVisibility());

        next.performClick();
        assertEquals(Home.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        // Back leads home as well as the button does.
        result.onBackPressed();
        assertEquals(Home.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }
}
