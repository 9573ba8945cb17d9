package com.norronia.yueyue.electric.fragment.fragment.me.my_music.inter.music;

/**
 * Title: UnReviewFragment
 * Description: 未通过 — the same list as ReviewFragment for MY_MUSIC type 2 (its views are bound
 * by ReviewFragment's binder, its event handlers are ReviewFragment's).
 */
public class UnReviewFragment extends ReviewFragment {

    public UnReviewFragment() {
        status = 2;
        tag = UnReviewFragment.class.getSimpleName();
    }
}
