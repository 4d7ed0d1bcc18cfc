/*
 * Declares an empty subtype of ProfileController that adds no members.
 */
package app.profile

interface ProfileControllerDelegate : ProfileController {

}
