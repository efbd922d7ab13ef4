package unnamed;

/**
 * One round over a block: what the bitsliced state rounds offer.
 */
public interface BlockTransform {
    void processBlock(byte[] input, byte[] output);
}
