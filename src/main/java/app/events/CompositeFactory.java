/*
 * Combines message-info factories so that a class is served by the first factory, in array order,
 * that supports it. supports and infoFor scan the same two slots, so they agree on which classes
 * succeed.
 */
package app.events;

public final class CompositeFactory implements MessageInfoFactory {
  public final MessageInfoFactory[] factories;

  public CompositeFactory(MessageInfoFactory... factories) {
    this.factories = factories;
  }

  // Only the first two factories are consulted.
  @Override
  public boolean supports(Class<?> clazz) {
    for (int i = 0; i < 2; i++) {
      if (factories[i].supports(clazz)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public MessageInfo infoFor(Class<?> clazz) {
    // The first supporting factory wins: if both support the class, factories[0].infoFor is used
    // and factories[1] is never asked.
    for (int i = 0; i < 2; i++) {
      MessageInfoFactory factory = factories[i];
      if (factory.supports(clazz)) {
        return factory.infoFor(clazz);
      }
    }
    // Reached only when neither slot supports the class; an empty class name yields the bare
    // prefix as the message.
    String name = clazz.getName();
    throw new UnsupportedOperationException(
        name.length() != 0
            ? "No factory is available for message type: ".concat(name)
            : new String("No factory is available for message type: "));
  }
}
