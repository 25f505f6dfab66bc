/*
 * Pairs a view model class with the function that creates it from CreationExtras; this constructor
 * always sets y_2$d.a as that function.
 */
package app.viewmodel;

import androidx.lifecycle.e0_2;
import androidx.lifecycle.y_2$d;

import yc.l_2;

public final class ViewModelInitializer<T extends e0_2> {

  public final Class<T> clazz;
  public final l_2<CreationExtras, T> initializer;

  public ViewModelInitializer(Class clazz) {
    y_2$d defaultInitializer = y_2$d.a;
    this.clazz = clazz;
    this.initializer = (l_2<CreationExtras, T>) (l_2) defaultInitializer;
  }
}
