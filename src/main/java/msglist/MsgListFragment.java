package msglist;

import androidx.fragment.app.Fragment;

/**
 * The message list page; the page tracker reports it as "msg_list". The app's code gives it no
 * content of its own.
 */
public class MsgListFragment extends Fragment {
}
