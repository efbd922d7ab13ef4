/*
 * Checks five round classes that each wrap a zzbx state together with a fresh CipherParams. Every
 * instance field of zzbx is read and written as a long by reflection. Each round must change a
 * random state. For every bit position, a round run on a copy with all other bits cleared must
 * produce the same bit as the full run, field by field. In other words, output bit b of every
 * field depends only on bit b of the input fields.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.google.android.gms.internal.zzbx;

import org.junit.Test;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class BitslicedRoundsTest {
    private interface Round {
        BlockTransform over(zzbx state);
    }

    private static final Round[] ROUNDS = {
            s -> new BitsliceCipher(s, new CipherParams()),
            s -> new BitslicedCipher(s, new CipherParams()),
            s -> new CipherBlockProcessor(s, new CipherParams()),
            s -> new StateMixer(s, new CipherParams()),
            s -> new StateTransform(s, new CipherParams()),
    };

    /**
     * fields() and values() are called separately but both walk getDeclaredFields in the same
     * order, so index i names the same field in each array.
     */
    private static List<Field> fields() {
        List<Field> fields = new ArrayList<>();
        for (Field f : zzbx.class.getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers())) {
                fields.add(f);
            }
        }
        return fields;
    }

    private static long[] values(zzbx state) throws Exception {
        List<Field> fields = fields();
        long[] values = new long[fields.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = fields.get(i).getLong(state);
        }
        return values;
    }

    /**
     * Each value is ANDed with mask before it is stored: -1L keeps every bit, and 1L << b keeps
     * only bit b.
     */
    private static zzbx state(long[] values, long mask) throws Exception {
        zzbx state = new zzbx();
        List<Field> fields = fields();
        for (int i = 0; i < values.length; i++) {
            fields.get(i).setLong(state, values[i] & mask);
        }
        return state;
    }

    @Test
    public void eachRoundWorksBitByBitAndChangesTheState() throws Exception {
        // A fixed seed makes the start state, and so any failing field and bit, repeat from run to
        // run.
        Random random = new Random(42);
        long[] start = new long[fields().size()];
        for (int i = 0; i < start.length; i++) {
            start[i] = random.nextLong();
        }
        for (Round round : ROUNDS) {
            zzbx whole = state(start, -1L);
            // Both 16-byte buffers are all zero, so the field values are the only input that
            // differs between runs.
            round.over(whole).processBlock(new byte[16], new byte[16]);
            long[] after = values(whole);
            // round.over is called again only to name the round in the failure message; that
            // instance never processes a block.
            assertNotEquals(round.over(whole).getClass().getSimpleName(),
                    Arrays.toString(start), Arrays.toString(after));
            for (int bit = 0; bit < 64; bit++) {
                // Bit 0 gives mask 1, while bit 63 gives 1L << 63, which is Long.MIN_VALUE; the
                // AND still isolates that single bit.
                long mask = 1L << bit;
                zzbx single = state(start, mask);
                round.over(single).processBlock(new byte[16], new byte[16]);
                long[] alone = values(single);
                for (int i = 0; i < after.length; i++) {
                    assertEquals(round.over(whole).getClass().getSimpleName() + " field " + i + " bit " + bit,
                            after[i] & mask, alone[i] & mask);
                }
            }
        }
    }
}
