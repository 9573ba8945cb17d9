/*
 * Wires the three views of a child row's holder from its inflated layout and clears them again:
 * bind looks up each id in the source, failing if a view is absent, and casts it to the field's
 * type.
 */
package com.norronia.yueyue.electric.adapter.picture;

import butterknife.ButterKnife;

import com.norronia.yueyue.electric.R;

public class PictureAlbumDetailsChildAdapter$ChildViewHolder$$ViewBinder<T extends PictureAlbumDetailsChildAdapter.ChildViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.rl_root=finder.castView(finder.findRequiredView(source,R.id.rl_root,"field 'rl_root'"),R.id.rl_root,"field 'rl_root'");
        target.iv_pic=finder.castView(finder.findRequiredView(source,R.id.iv_pic,"field 'iv_pic'"),R.id.iv_pic,"field 'iv_pic'");
        target.iv_check=finder.castView(finder.findRequiredView(source,R.id.iv_check,"field 'iv_check'"),R.id.iv_check,"field 'iv_check'");
    }

    /**
     * Nulling the fields drops the holder's references to its views.
     */
    @Override
    public void unbind(T target) {
        target.rl_root=null;
        target.iv_pic=null;
        target.iv_check=null;
    }
}
