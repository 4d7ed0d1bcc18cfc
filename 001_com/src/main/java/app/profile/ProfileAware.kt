/*
 * Declares an empty marker interface that ProfileController extends.
 */
package app.profile

interface ProfileAware {

}
