// Stand-in for the pen display's scrolling text label.
package com.belravan.ui;

public class ScrollLabel {
    String text;

    public void draw(String text, boolean scroll) {
        this.text = text;
    }
}
