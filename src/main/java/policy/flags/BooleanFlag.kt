/*
 * Empty flag interface under Base, produced by BooleanFactory.create from a Boolean value.
 */
package policy.flags

interface BooleanFlag : Base {

}
