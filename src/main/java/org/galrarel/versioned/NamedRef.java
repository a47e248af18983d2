package org.galrarel.versioned;

/** A branch or tag and the hash it points at. */
public final class NamedRef {

  public enum Type {
    BRANCH,
    TAG
  }

  private final String name;
  private final Type type;
  private final String hash;

  public NamedRef(String name, Type type, String hash) {
    this.name = name;
    this.type = type;
    this.hash = hash;
  }

  public String getName() {
    return name;
  }

  public Type getType() {
    return type;
  }

  public String getHash() {
    return hash;
  }
}
