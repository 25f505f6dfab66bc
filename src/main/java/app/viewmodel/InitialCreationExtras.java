package app.viewmodel;

/** Mutable {@link CreationExtras} seeded with the entries of another set of extras. */
public final class InitialCreationExtras extends CreationExtras {
  /**
   * Starts from a copy of the default extras' entries.
   */
  public InitialCreationExtras() {
    super();
    CreationExtras initialExtras = CreationExtras.Defaults.INSTANCE;
    n5.b_2.h(initialExtras, "initialExtras");
    extras.putAll(initialExtras.extras);
  }

  /**
   * Seeds this instance with the entries of initialExtras, which must not be null.
   */
  public InitialCreationExtras(CreationExtras initialExtras) {
    super();
    n5.b_2.h(initialExtras, "initialExtras");
    extras.putAll(initialExtras.extras);
  }
}
