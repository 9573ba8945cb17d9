/*
 * Contract for a callback that can be run and reset, both without arguments or results.
 */
package obbetec.events;

public interface Callback2 {

    void execute();

    void reset();
}
