/*
 * Factory whose get returns the value field of the wrapped ValueModule, reading it again on every
 * call.
 */
package app.binding.panels;

public final class ValueProvider  implements Factory {
  public final ValueModule source;



  public ValueProvider(ValueModule source) {
    this.source = source;
  }

  @Override
  public final  Object get() {
    return source.value;
  }
}
