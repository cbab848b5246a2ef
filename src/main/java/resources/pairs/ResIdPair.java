package resources.pairs;

/**
 * 成对资源ID
 */
public final class ResIdPair {

    /**
     * first ResId
     */
    public static final int firstResId = 2131559836;

    /**
     * second ResId
     */
    public static final int secondResId = 2131559837;
}
