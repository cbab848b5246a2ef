/*
 * Shows one fragment at a time inside a container view. The constructor adds every fragment to the
 * container hidden and then selects index 0; after that, selectTab shows the chosen fragment,
 * hides the rest and records the index.
 */
package tabs;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

public class FragmentTabSwitcher {
    public FragmentManager fragmentManager;
    public int containerId;
    public ArrayList<Fragment> fragments;
    public int selectedIndex;

    public FragmentTabSwitcher(FragmentManager fragmentManager, @IdRes int containerId, ArrayList<Fragment> fragments) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.fragments = fragments;
        // Runs from the constructor, so all three fields are assigned before it.
        attachFragments();
    }

    public final void attachFragments() {
        for (Fragment fragment : fragments) {
            // Each fragment gets its own add-then-hide transaction, submitted with commit(), which
            // is asynchronous.
            fragmentManager.beginTransaction().add(containerId, fragment).hide(fragment).commit();
        }
        // Selects the first fragment; with an empty list, this only sets selectedIndex to 0.
        selectTab(0);
    }


    /**
     * An index outside 0..size-1 matches no i, so every fragment is hidden and selectedIndex still
     * takes that index; for example, selectTab(5) with three fragments hides all three.
     */
    public void selectTab(int index) {
        for (int i = 0; i < fragments.size(); i++) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            Fragment fragment = fragments.get(i);

            if (i == index) {
                fragmentTransaction.show(fragment);
            } else {
                fragmentTransaction.hide(fragment);
            }

            fragmentTransaction.commit();
        }

        selectedIndex = index;
    }
}
