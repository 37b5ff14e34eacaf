/*
 * Callback that receives the position of the tapped dial-key in the keypad list.
 */
package com.mivara.jieshouji.ui.adapter;

public interface PhoneKeyListener {

    /**
     * 拨号键盘点击事件
     *
     * @param position
     */
    void onKeyClick(int position);
}
