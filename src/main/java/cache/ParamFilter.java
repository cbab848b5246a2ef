/*
 * Holds a list of parameter names; EMPTY is a shared instance that starts with none.
 */
package cache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class ParamFilter {

    public static final ParamFilter EMPTY = new ParamFilter(Collections.<String>emptyList());

    public final List<String> names = new ArrayList<String>();

    public ParamFilter(Collection<String> names) {
        // The given names are copied into this list, so later changes to the passed collection do
        // not reach it.
        this.names.addAll(names);
    }

    public List<String> getNames() {
        return names;
    }
}
