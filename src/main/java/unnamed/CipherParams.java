package unnamed;

/**
 * The parameters that the bitsliced state rounds take at construction and drop.
 */
public class CipherParams {
}
