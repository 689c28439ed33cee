// Stand-in for the pen's display: prints the text that it now shows.
package com.belravan.ui;

public class Display {
    public void setCurrent(ScrollLabel label) {
        System.out.println("display: " + label.text);
    }
}
