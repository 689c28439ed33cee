// Stand-in for the pen runtime's channel to a remote host; the penlet sends nothing through it.
package com.belravan.penlet;

public class DataSender {
}
