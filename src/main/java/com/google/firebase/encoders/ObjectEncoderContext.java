package com.google.firebase.encoders;

import java.io.IOException;

/** Context used to write the named fields of an encoded object. */
public interface ObjectEncoderContext {

  /** Adds a field with an Object value. */
  ObjectEncoderContext add(FieldDescriptor field, Object value) throws IOException;

  /** Adds a field with a boolean value. */
  ObjectEncoderContext add(FieldDescriptor field, boolean value) throws IOException;

  /** Adds a field with a long value. */
  ObjectEncoderContext add(FieldDescriptor field, long value) throws IOException;

  /** Adds a field with an int value. */
  ObjectEncoderContext add(FieldDescriptor field, int value) throws IOException;
}
