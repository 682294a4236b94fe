package com.selnotro.atwork.modules.file.inter;

import androidx.fragment.app.Fragment;

/**
 * The file-select host: shows the given fragment in place of the current one, under the tag.
 */
public interface NavigateToFragmentListener {

    void navigateToFragment(Fragment fragment, String tag);
}
