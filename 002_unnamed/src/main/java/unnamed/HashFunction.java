package unnamed;

/**
 * A login proof-of-work hasher (ProofOfWork, Sha256Hasher): SHA-256 of a seed and a nonce, tested
 * for a number of leading zero bits.
 */
public interface HashFunction
{
}
