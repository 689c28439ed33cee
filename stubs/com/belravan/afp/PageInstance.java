// Stand-in for the pen runtime's page instance; the penlet only receives it.
package com.belravan.afp;

public class PageInstance {
}
