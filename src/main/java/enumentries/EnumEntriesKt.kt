package enumentries

/**
 * Wraps an array holding all constants of an enum type into an [EnumEntries] list.
 */
fun <E : Enum<E>> enumEntries(entries: Array<E>): EnumEntries<E> = EnumEntriesList(entries)
