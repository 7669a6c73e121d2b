// Stands for Firebase's LibraryVersionComponent; VersionExtractor is its real VersionExtractor.
package version;

import com.google.firebase.platforminfo.LibraryVersionComponent;

public interface LibraryVersions {
   interface VersionExtractor extends LibraryVersionComponent.VersionExtractor<Object> {
   }
}
