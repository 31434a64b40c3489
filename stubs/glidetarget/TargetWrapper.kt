// Stand-in for the Glide wrapper's target type (not served): the same type as o7.TargetWrapper.
package glidetarget

typealias TargetWrapper<R> = o7.TargetWrapper<R>
