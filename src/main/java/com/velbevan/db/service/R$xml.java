package com.velbevan.db.service;

public final class R$xml {
  /**
   * Type byte 0x13 marks an xml resource, entry index 8.
   */
  public static final int permission_file_paths = 0x7f130008;

  private R$xml() {
  }
}
