// Stand-in for the runtime library's LocaleItem: a locale that a simulation can be shown in.
package org.colos.ejs.library.utils;

import java.util.Locale;

public class LocaleItem {
  private final Locale locale;

  public LocaleItem(Locale _locale) {
    locale = _locale;
  }

  /** The item for a name such as "es" or "en_US" */
  public static LocaleItem getLocaleItem(String _name) {
    return new LocaleItem(Locale.forLanguageTag(_name.replace('_', '-')));
  }

  public Locale getLocale() {
    return locale;
  }
}
