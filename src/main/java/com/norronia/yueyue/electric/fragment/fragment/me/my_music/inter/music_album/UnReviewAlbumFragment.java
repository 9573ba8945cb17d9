package com.norronia.yueyue.electric.fragment.fragment.me.my_music.inter.music_album;

/**
 * Title: UnReviewAlbumFragment
 * Description: 未通过的专辑 — ReviewAlbumFragment's list for MY_MUSIC_ALBUM type 2.
 */
public class UnReviewAlbumFragment extends ReviewAlbumFragment {

    public UnReviewAlbumFragment() {
        status = 2;
        tag = UnReviewAlbumFragment.class.getSimpleName();
    }
}
