/*
 * Holds integer identifiers for the package's XML resources, one static constant per resource, for
 * code that needs to refer to those files.
 */
package com.dranemex.module.picrestore;

public final class R$xml {
  /**
   * Each value is a compile-time constant, so Java copies it into the code that reads it.
   */
  public static final int bd_file_paths = 0x7f140000;

  public static final int gdt_file_path = 0x7f140002;

  public static final int ksad_file_paths = 0x7f140003;

  public static final int picker_file_paths = 0x7f140004;

  public static final int public_network_security_config = 0x7f140005;

  public static final int standalone_badge = 0x7f140006;

  public static final int standalone_badge_gravity_bottom_end = 0x7f140007;

  public static final int standalone_badge_gravity_bottom_start = 0x7f140008;

  public static final int standalone_badge_gravity_top_start = 0x7f140009;

  public static final int standalone_badge_offset = 0x7f14000a;

  public static final int util_code_provider_paths = 0x7f14000b;

  /**
   * The private constructor stops anyone from creating an instance of this constant holder.
   */
  private R$xml() {
  }
}
