package fragment;

import androidx.fragment.app.Fragment;

/**
 * Base of the tab fragments. The navigation graph also shows it, empty, for a tab whose own
 * screen has not joined the build.
 */
public class BaseFragment extends Fragment {
}
