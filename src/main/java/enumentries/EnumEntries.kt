package enumentries

/**
 * A read-only list of the constants of an enum type.
 */
public interface EnumEntries<E : Enum<E>> : List<E>
