/*
 * Checks the logic the jobs rest on without running any activity lifecycle: Home.getCards over
 * many deals, Result.resultName's suit swap, and Cards.findTouch over its isTouchComplete flags.
 * The objects are made with new, so only methods that need no started activity are called.
 */
package com.kh.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The rules that the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    /**
     * Suit colours, used at 236 to require that each rank's pair is one red and one black card.
     */
    static final List<String> RED = Arrays.asList("heart", "diamond");
    static final List<String> BLACK = Arrays.asList("club", "spade");

    @Test
    public void getCardsDealsThreePairsFromOneDeckAndReachesEveryRankAndSuit() {
        Home home = new Home();
        List<String> faces = Arrays.asList(home.cards1);
        List<String> numbers = Arrays.asList(home.cards2);
        Set<String> ranksSeen = new HashSet<>();
        Set<Set<String>> doubledPairsSeen = new HashSet<>();
        // 2000 random deals are taken as enough for every rank and every red-black pairing to show
        // up at least once.
        for (int deal = 0; deal < 2000; deal++) {
            String[] cards = home.getCards();
            assertEquals(6, cards.length);
            Map<String, Set<String>> suitsByRank = new HashMap<>();
            for (String card : cards) {
                String[] parts = card.split("_");
                suitsByRank.computeIfAbsent(parts[0], k -> new HashSet<>()).add(parts[1]);
            }
            // Six cards must fall into exactly three ranks; the message shows the deal if not.
            assertEquals(Arrays.toString(cards), 3, suitsByRank.size());
            // The deck is picked by the first card's rank, and every rank must come from that same
            // deck.
            List<String> deck = faces.contains(cards[0].split("_")[0]) ? faces : numbers;
            assertTrue(deck.containsAll(suitsByRank.keySet()));
            ranksSeen.addAll(suitsByRank.keySet());
            Map<Set<String>, Integer> pairs = new HashMap<>();
            for (Set<String> suits : suitsByRank.values()) {
                assertEquals(2, suits.size());
                assertTrue(suits.stream().anyMatch(RED::contains) && suits.stream().anyMatch(BLACK::contains));
                pairs.merge(suits, 1, Integer::sum);
            }
            // A suit pair that two ranks share in one deal is recorded; all four red-black pairs
            // (heart or diamond with club or spade) must be seen this way at 242.
            pairs.forEach((suits, count) -> { if (count == 2) doubledPairsSeen.add(suits); });
        }
        // Every rank of both decks must appear, which only works if cards1 and cards2 share no
        // rank.
        assertEquals(faces.size() + numbers.size(), ranksSeen.size());
        assertEquals(4, doubledPairsSeen.size());
    }

    @Test
    public void resultNameSwapsEachSuitForItsColourPartner() {
        Result result = new Result();
        // Hearts and diamonds swap with each other, and so do spades and clubs; the rank is kept.
        assertEquals("king_diamond", result.resultName("king_heart"));
        assertEquals("king_heart", result.resultName("king_diamond"));
        assertEquals("two_club", result.resultName("two_spade"));
        assertEquals("two_spade", result.resultName("two_club"));
    }

    @Test
    public void findTouchIsTrueOnlyWhenAllSixAreTurned() {
        Cards cards = new Cards();
        assertFalse(cards.findTouch());
        Arrays.fill(cards.isTouchComplete, true);
        assertTrue(cards.findTouch());
        // Clearing only index 5, the sixth card, is enough to make the result false again.
        cards.isTouchComplete[5] = false;
        assertFalse(cards.findTouch());
    }
}
