/*
 * Builds debug strings like Name{a=1, b=2}: the constructor fixes the target, each addField call
 * adds one name=value entry in call order, and toString joins them.
 */
package com.google.android.gms.common.internal;

import java.util.ArrayList;
import java.util.List;

public final class ToStringHelper {
   private final List<String> fields;
   private final Object target;

   ToStringHelper(Object target) {
      // The target must be non-null because toString calls getClass on it.
      this.target = Preconditions.checkNotNull(target);
      this.fields = new ArrayList<>();
   }

   // Records a "name=value" pair for the generated string.
   public ToStringHelper addField(String name, Object value) {
      String checkedName = (String)Preconditions.checkNotNull(name);
      List<String> fieldList = this.fields;
      StringBuilder entry = new StringBuilder(String.valueOf(checkedName).length() + 1);
      // A null value is appended as the text null.
      entry.append(checkedName).append("=").append(value);
      fieldList.add(entry.toString());
      return this;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder(100);
      builder.append(this.target.getClass().getSimpleName());
      builder.append('{');
      int size = this.fields.size();

      for(int i = 0; i < size; ++i) {
         builder.append(this.fields.get(i));
         // The separator goes only between entries, so two fields give {a=1, b=2} and no fields
         // give Name{}.
         if(i < size - 1) {
            builder.append(", ");
         }
      }

      builder.append('}');
      return builder.toString();
   }
}
