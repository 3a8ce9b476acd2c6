package com.belvetec.tsfloating.Interfaces;

/**
 * Callback that receives a selected font style string and its position.
 */
public interface TextFontPositionListener {


    public void onFontStyleClick(String style, int fontpos);
}
