package me.bribevio.roulette.retain;

import android.util.Pair;

import com.google.common.base.Preconditions;

import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * A class to simulate the Weighted random Algorithm
 */
public class WeightedRandom<K, V extends Number> {

    // running sum of the weights -> item whose range ends at that sum
    private TreeMap<Double, K> cumulativeWeights;

    /**
     * Weights are summed in list order; a zero-weight item shares its key with the previous sum
     * and leaves it to the item already there, so it is never picked. For weights 2, 3 the keys
     * are 2.0 and 5.0.
     */
    public WeightedRandom(List<Pair<K, V>> map) {
        Preconditions.checkNotNull(map, "list can NOT be null!");
        cumulativeWeights = new TreeMap<>();
        for (Pair<K, V> pair : map) {
            double lastWeight = cumulativeWeights.size() == 0 ? 0 : cumulativeWeights.lastKey();
            cumulativeWeights.putIfAbsent(pair.second.doubleValue() + lastWeight, pair.first);
        }
    }

    // picks the first item whose running sum lies above a random point in [0, total)
    public K pick() {
        // An empty list fails here because lastKey throws. With keys 2 and 5, a draw of 3.1
        // selects the item at 5.
        double random = Math.random() * cumulativeWeights.lastKey();
        // With the exclusive bound, a draw that equals a key moves on to the next range.
        SortedMap<Double, ?> tailWeights = cumulativeWeights.tailMap(random, false);
        return cumulativeWeights.get(tailWeights.firstKey());
    }
}
