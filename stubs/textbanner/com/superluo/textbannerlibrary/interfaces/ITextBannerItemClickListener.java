// Stand-in for TextBannerView (com.superluo.textbannerlibrary), which no registry here serves.
// Own small code: hears a tap on the item shown.
package com.superluo.textbannerlibrary.interfaces;

public interface ITextBannerItemClickListener {
    void onItemClick(String data, int position);
}
