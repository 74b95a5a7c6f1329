/*
 * Holds an empty nested callback interface with no methods declared.
 */
package com.lordavia.luxmeter.b;

public class Callbacks {

    public interface Callback {
    }
}
